package com.tornerex.widget.consecutivescrollerlayout;

public final class R {
	private R() {}

	public static final class attr {
		public static final int adjustHeightOffset = 0x7f040031;
		public static final int autoAdjustHeightAtBottomView = 0x7f040052;
		public static final int disableChildHorizontalScroll = 0x7f04020e;
		public static final int isPermanent = 0x7f040308;
		public static final int layout_align = 0x7f04033b;
		public static final int layout_isConsecutive = 0x7f04037a;
		public static final int layout_isNestedScroll = 0x7f04037b;
		public static final int layout_isSink = 0x7f04037c;
		public static final int layout_isSticky = 0x7f04037d;
		public static final int layout_isTriggerScroll = 0x7f04037e;
		public static final int layout_scrollChild = 0x7f040386;
		public static final int overDragMaxDistanceOfBottom = 0x7f040474;
		public static final int overDragMaxDistanceOfTop = 0x7f040475;
		public static final int overDragMode = 0x7f040476;
		public static final int overDragRate = 0x7f040477;
		public static final int stickyOffset = 0x7f0405cb;
		private attr() {}

	}

	public static final class id {
		public static final int CENTER = 0x7f0a000c;
		public static final int LEFT = 0x7f0a0015;
		public static final int RIGHT = 0x7f0a001f;
		private id() {}

	}

	public static final class styleable {
		public static final int[] ConsecutiveScrollerLayout = new int[] {
			0x7f040031, 0x7f040052, 0x7f04020e, 0x7f040308, 0x7f040474, 0x7f040475, 
			0x7f040476, 0x7f040477, 0x7f0405cb };
		public static final int ConsecutiveScrollerLayout_adjustHeightOffset = 0;
		public static final int ConsecutiveScrollerLayout_autoAdjustHeightAtBottomView = 1;
		public static final int ConsecutiveScrollerLayout_disableChildHorizontalScroll = 2;
		public static final int ConsecutiveScrollerLayout_isPermanent = 3;
		public static final int ConsecutiveScrollerLayout_overDragMaxDistanceOfBottom = 4;
		public static final int ConsecutiveScrollerLayout_overDragMaxDistanceOfTop = 5;
		public static final int ConsecutiveScrollerLayout_overDragMode = 6;
		public static final int ConsecutiveScrollerLayout_overDragRate = 7;
		public static final int ConsecutiveScrollerLayout_stickyOffset = 8;
		public static final int[] ConsecutiveScrollerLayout_Layout = new int[] {
			0x7f04033b, 0x7f04037a, 0x7f04037b, 0x7f04037c, 0x7f04037d, 0x7f04037e, 
			0x7f040386 };
		public static final int ConsecutiveScrollerLayout_Layout_layout_align = 0;
		public static final int ConsecutiveScrollerLayout_Layout_layout_isConsecutive = 1;
		public static final int ConsecutiveScrollerLayout_Layout_layout_isNestedScroll = 2;
		public static final int ConsecutiveScrollerLayout_Layout_layout_isSink = 3;
		public static final int ConsecutiveScrollerLayout_Layout_layout_isSticky = 4;
		public static final int ConsecutiveScrollerLayout_Layout_layout_isTriggerScroll = 5;
		public static final int ConsecutiveScrollerLayout_Layout_layout_scrollChild = 6;
		private styleable() {}

	}

}
