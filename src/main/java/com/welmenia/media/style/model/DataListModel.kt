package com.welmenia.media.style.model

/**
 * 组件中的一条数据
 */
class DataListModel(
    val styleType: String? = null,
    val firstItem: Boolean = false,
    val lastItem: Boolean = false,
    val contentList: List<Any>? = null,
    var jumpType: String? = null,
    var jumpContentType: String? = null,
    var shareDescription: String? = null,
    var shareImageUrl: String? = null,
    var shareTitle: String? = null,
    var shareUrl: String? = null,
    val shareInfo: ShareInfoModel? = null,
    val isAdvertisement: Boolean? = null,
    val advertisementType: Int? = null,
    val jumpId: String? = null,
    val jumpUrl: String? = null,
    val title: String? = null,
    val mediaUrl: String? = null,
    val batchCode: String? = null,
    val label: String? = null,
    val content: String? = null,
)

/**
 * 分享信息
 */
data class ShareInfoModel(
    val shareDescription: String? = null,
    val shareImageUrl: String? = null,
    val shareTitle: String? = null,
    val shareUrl: String? = null,
)
