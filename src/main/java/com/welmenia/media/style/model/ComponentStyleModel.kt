package com.welmenia.media.style.model

/**
 * 页面组件，拆分后也是列表条目
 */
data class ComponentStyleModel(
    val componentCode: String? = null,
    val propValue: PropValueModel = PropValueModel(),
    val listType: Int = -1,
    var firstItem: Boolean = false,
    var lastItem: Boolean = false,
    val fullSpan: Boolean = false,
) {

    /**
     * 单条条目所带的数据
     */
    val singleModel: DataListModel?
        get() = propValue.dataList?.firstOrNull()

}

/**
 * 组件属性
 */
data class PropValueModel(
    val styleType: String? = null,
    val dataList: List<DataListModel>? = null,
    val contentList: List<Any>? = null,
    val labelList: List<Any>? = null,
    val showListTitle: Boolean? = null,
    val listTitle: String? = null,
    val totalPage: String? = null,
    val hotLabelList: List<Any>? = null,
    val showMarquee: Boolean = false,
    val applyMarquees: List<Any>? = null,
    val applyMarquee: List<Any>? = null,
    val showPieChart: Boolean = false,
    val applyCharts: List<Any>? = null,
    val chartList: List<Any>? = null,
    val showMore: Boolean? = null,
) {

    /**
     * 是否有“更多”入口
     */
    fun hasMore() = showMore == true

}
