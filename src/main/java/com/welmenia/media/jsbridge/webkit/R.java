package com.welmenia.media.jsbridge.webkit;

public final class R {
	private R() {}

	public static final class drawable {
		public static final int loading_bg = 2131231111;
		private drawable() {}

	}

	public static final class id {
		public static final int progressBar1 = 2131363003;
		private id() {}

	}

	public static final class layout {
		public static final int loading = 2131558742;
		private layout() {}

	}

}
