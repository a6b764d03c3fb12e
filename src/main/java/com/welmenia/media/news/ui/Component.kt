/*
 * Flattens a page's component list into one row model per list entry, each tagged with a numeric
 * listType view code. It also picks the component that drives paging, the floating-layer
 * component, an overall layout type and a loading layout. `filterPageList` can run on a first load
 * (pageFlags false), where it adds title, label, marquee and chart header rows, or on later pages
 * (pageFlags true), where most of those headers are skipped. `intro` routes a tapped data item to
 * a video-ad screen or a details screen. `setApplySpan` and `transformStyleFormWaterfallFlow`
 * handle one kind of text row and waterfall rows outside the main split.
 */
package com.welmenia.media.news.ui

import android.content.Context
import com.blankj.utilcode.util.SpanUtils
import com.welmenia.media.expandabletextview.SpannableTextView
import com.welmenia.media.extensions.toText
import com.welmenia.media.provider.platform.startPlatformApplyDetail
import com.welmenia.media.provider.platform.startPlatformLabel
import com.welmenia.media.provider.video.startVideoAd
import com.welmenia.media.style.R
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.extensions.spannableViewClicked
import com.welmenia.media.style.extensions.spannableViewColor
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.theme.SkinTheme

/**
 * 分页信息
 */
fun List<ComponentStyleModel>.hasPagedComponent(): ComponentStyleModel? {
    // findLast returns the last matching component rather than the first, so with an
    // infinity_content component followed by a video component the video one is returned; an empty
    // list or no match gives null.
    return findLast {
        when (it.componentCode) {
            "component_infinity_content",
            "component_infinity_linkage_content",
            "component_video",
            "component_interaction_live",
            "component_social_contact",
            "component_consult_governance",
            "component_infinite_waterfall_flow" -> true
            else -> false
        }
    }
}

/**
 * 浮层设置
 */
fun List<ComponentStyleModel>.hasLayerComponent(): ComponentStyleModel? {
    // Returns the first suspended-layer component, or null; filterPageList emits no row for it, so
    // this lookup is how callers still reach it.
    return find { it.componentCode == "component_suspended_layer" }
}

/**
 * 列表样式类型
 */
fun List<ComponentStyleModel>.layoutType(): Int {
    // Each lookup takes the first component with that code; later duplicates are ignored.
    val video = find { it.componentCode == "component_video" }
    val waterfallFlow = find { it.componentCode == "component_infinite_waterfall_flow" }
    val socialContact = find { it.componentCode == "component_social_contact" }
    // Video wins over waterfall, which wins over social contact: video styleType "1" gives 1, "3"
    // gives 3, and anything else, including null, gives 2.
    return if (video != null) {
        when (video.propValue.styleType) {
            "1" -> {
                1
            }
            "3" -> {
                3
            }
            else -> {
                2
            }
        }
    } else if (waterfallFlow != null) {
        // Waterfall "2" gives 4; "1", null and any other value give 3.
        when (waterfallFlow.propValue.styleType) {
            "1" -> {
                3
            }
            "2" -> {
                4
            }
            else -> {
                3
            }
        }
    } else {
        // Social contact only changes the result when its styleType is "2" (giving 3); an empty
        // list or no matching component gives 2.
        if (socialContact != null && socialContact.propValue.styleType == "2") {
            3
        } else {
            2
        }
    }
}

/**
 * 根据样式类型转换List的类型
 */
fun getListItemViewType(styleType: String?) =
    when (styleType) {
        "1" -> {
            // Values "1" to "5" and "8" to "15" map to 110 plus the number ("4" to 114, "12" to
            // 122); "6", "7", null and any other string fall to 117.
            111
        }
        "2" -> {
            112
        }
        "3" -> {
            113
        }
        "4" -> {
            114
        }
        "5" -> {
            115
        }
        "8" -> {
            118
        }
        "9" -> {
            119
        }
        "10" -> {
            120
        }
        "11" -> {
            121
        }
        "12" -> {
            122
        }
        "13" -> {
            123
        }
        "14" -> {
            124
        }
        "15" -> {
            125
        }
        else -> {
            117
        }
    }


/**
 * 将组件拆分为列表条目，listType 为条目的视图类型
 */
@Suppress("DuplicatedCode")
fun List<ComponentStyleModel>.filterPageList(
    pageFlags: Boolean = false,
    currentPage: Int = -1,
): List<ComponentStyleModel> {
    // Rows are appended component by component, so output order follows input order and each
    // component's rows stay contiguous.
    val list = mutableListOf<ComponentStyleModel>()
    forEach {
        val component: List<ComponentStyleModel> = when (it.componentCode) {
            "component_finity_recommend" -> {
                // The outer component is captured because the inner lambda's it is the data item;
                // each item becomes a copy of the component whose dataList holds only that item,
                // typed from the item's own styleType.
                val model = it
                (it.propValue.dataList?.map {
                    val listType = getListItemViewType(it.styleType)
                    model.copy(
                        propValue = model.propValue.copy(dataList = listOf(it)),
                        listType = listType
                    )
                } ?: emptyList())
                    .toMutableList()
                    .apply {
                        // The title row (2000) is placed at index 0 with all three lists cleared.
                        // There is no isNotEmpty guard here, so an empty dataList still yields a
                        // lone title row, which then gets lastItem.
                        if (model.propValue.showListTitle == true) {
                            add(
                                0, model.copy(
                                    componentCode = model.componentCode,
                                    propValue = model.propValue.copy(dataList = null, contentList = null, labelList = null),
                                    listType = 2000
                                )
                            )
                            // With a title shown, no data row gets firstItem; only the final row
                            // is flagged as last.
                            lastOrNull()?.lastItem = true
                        } else {
                            // Without a title, the first and last data rows are flagged, and a
                            // single row gets both flags.
                            firstOrNull()?.firstItem = true
                            lastOrNull()?.lastItem = true
                        }
                    }

            }
            "component_finity_content" -> {
                val model = it
                (it.propValue.dataList?.map {
                    val listType = getListItemViewType(it.styleType)
                    model.copy(
                        propValue = model.propValue.copy(dataList = listOf(it)),
                        listType = listType
                    )
                } ?: emptyList())
                    .toMutableList()
                    .apply {
                        // Unlike the recommend branch, the title needs at least one data row.
                        if (isNotEmpty() && model.propValue.showListTitle == true) {
                            add(
                                0, model.copy(
                                    componentCode = model.componentCode,
                                    propValue = model.propValue.copy(dataList = null, contentList = null, labelList = null),
                                    listType = 2000
                                )
                            )
                            // When more content exists, a 2002 footer row is appended after the
                            // data rows, and no row is flagged lastItem.
                            if (model.propValue.hasMore()) {
                                add(
                                    model.copy(
                                        componentCode = model.componentCode,
                                        propValue = model.propValue.copy(dataList = null, contentList = null, labelList = null),
                                        listType = 2002
                                    )
                                )
                            } else {
                                lastOrNull()?.lastItem = true
                            }
                        } else {
                            // This branch also runs for an empty list, where both calls find
                            // nothing.
                            firstOrNull()?.firstItem = true
                            lastOrNull()?.lastItem = true
                        }
                    }
            }
            "component_finity_linkage_content" -> {
                val model = it
                (it.propValue.dataList?.map {
                    val listType = getListItemViewType(it.styleType)
                    model.copy(
                        propValue = model.propValue.copy(dataList = listOf(it)),
                        listType = listType
                    )
                } ?: emptyList())
                    .toMutableList()
                    .apply {
                        if (isNotEmpty() && model.propValue.showListTitle == true) {
                            add(
                                0, model.copy(
                                    componentCode = model.componentCode,
                                    propValue = model.propValue.copy(dataList = null, contentList = null, labelList = null),
                                    listType = 2000
                                )
                            )
                            // Same rules as the recommend branch, except that the title row
                            // requires data rows.
                            lastOrNull()?.lastItem = true
                        } else {
                            firstOrNull()?.firstItem = true
                            lastOrNull()?.lastItem = true
                        }
                    }
            }
            "component_infinity_content" -> {
                val model = it
                // No header and no flags are computed here: each row copies firstItem and lastItem
                // from its own data item, so the flags must already be set on the incoming items.
                it.propValue.dataList?.map {
                    val listType = getListItemViewType(it.styleType)
                    model.copy(
                        propValue = model.propValue.copy(dataList = listOf(it)),
                        listType = listType,
                        lastItem = it.lastItem,
                        firstItem = it.firstItem
                    )
                } ?: emptyList()
            }
            "component_infinity_linkage_content" -> {
                val model = it
                (it.propValue.dataList?.map {
                    val listType = getListItemViewType(it.styleType)
                    model.copy(
                        propValue = model.propValue.copy(dataList = listOf(it)),
                        listType = listType
                    )
                } ?: emptyList())
                    .toMutableList()
                    .apply {
                        // The title row appears only on a first load (pageFlags false) and only
                        // when there are data rows.
                        if (isNotEmpty() &&
                            model.propValue.showListTitle == true &&
                            !pageFlags
                        ) {
                            add(
                                0, model.copy(
                                    componentCode = model.componentCode,
                                    propValue = model.propValue.copy(dataList = null, contentList = null, labelList = null),
                                    listType = 2000
                                )
                            )
                        }
                        // firstItem is set only on a first load; when a title was added, the title
                        // row itself receives the flag.
                        if (isNotEmpty()) {
                            if (!pageFlags) {
                                firstOrNull()?.firstItem = true
                            }
                        }
                        // The last row is flagged when totalPage parses to currentPage. For
                        // example, "3" with currentPage 3 flags it; a null or non-numeric
                        // totalPage parses to null and never matches.
                        if (model.propValue.totalPage?.toIntOrNull() == currentPage) {
                            lastOrNull()?.lastItem = true
                        }
                    }
            }
            "component_infinite_waterfall_flow" -> {
                val model = it
                (it.propValue.dataList?.map {
                    // The row type comes from the component's styleType, not the item's: "2" gives
                    // 27 and anything else gives 26, the same rule as
                    // transformStyleFormWaterfallFlow.
                    val listType = when (model.propValue.styleType) {
                        "2" -> {
                            27
                        }
                        else -> {
                            26
                        }
                    }
                    model.copy(
                        propValue = model.propValue.copy(dataList = listOf(it)),
                        listType = listType
                    )
                } ?: emptyList())
                    .toMutableList()
                    .apply {
                        // The title row (25, fullSpan true) is added only on a first load, when
                        // showListTitle is true and listTitle is non-empty; it is added even when
                        // there are no data rows.
                        if (!pageFlags && model.propValue.showListTitle == true) {
                            if (!model.propValue.listTitle.isNullOrEmpty()) {
                                add(
                                    0, model.copy(
                                        componentCode = model.componentCode,
                                        propValue = model.propValue.copy(dataList = null, contentList = null, labelList = null),
                                        listType = 25,
                                        fullSpan = true
                                    )
                                )
                            }
                        }
                    }
            }
            "component_finite_waterfall_flow" -> {
                // These components emit exactly one row carrying the whole component, whatever
                // their data.
                listOf(it.copy(listType = 30))
            }
            "component_headline_news" -> {
                listOf(it.copy(listType = 127))
            }
            "component_top_news" -> {
                // Items with a null or empty contentList are dropped first; if none remain, the
                // component emits no row at all.
                it.copy(
                    propValue = it.propValue.copy(
                        dataList = it.propValue.dataList?.filter { it.contentList.isNullOrEmpty().not() }
                    )
                )
                    .let {
                        if (!it.propValue.dataList.isNullOrEmpty()) {
                            listOf(it.copy(listType = 24))
                        } else {
                            emptyList<ComponentStyleModel>()
                        }
                    }
            }
            "component_king_kong_site" -> {
                listOf(it.copy(listType = 2))
            }
            "component_carousel_background" -> {
                listOf(it.copy(listType = 20))
            }
            "component_marquee" -> {
                listOf(it.copy(listType = 8))
            }
            "component_vote" -> {
                // Vote styleType "2" gives 130; any other value gives 129.
                listOf(
                    it.copy(
                        listType = when (it.propValue.styleType) {
                            "2" -> 130
                            else -> 129
                        }
                    )
                )
            }

            "component_waist_seal" -> {
                // Waist seal and banner components are dropped entirely when dataList is null or
                // empty.
                if (it.propValue.dataList.isNullOrEmpty()) {
                    emptyList()
                } else {
                    listOf(it.copy(listType = 14))
                }
            }
            "component_group" -> {
                listOf(it.copy(listType = 12))
            }
            "component_banner" -> {
                if (it.propValue.dataList.isNullOrEmpty()) {
                    emptyList()
                } else {
                    listOf(it.copy(listType = 1))
                }
            }
            "component_suspended_layer" -> {
                // The layer emits no list row; callers obtain it through hasLayerComponent.
                listOf()
            }
            "component_video" -> {
                val model = it
                it.propValue.dataList?.map {
                    // Row type depends on the component's styleType: "1" gives 1000, "3" gives
                    // 1002, and anything else gives 1001, matching the cases layoutType maps to 1,
                    // 3 and 2.
                    val listType = when (model.propValue.styleType) {
                        "1" -> 1000
                        "3" -> 1002
                        else -> 1001
                    }
                    model.copy(
                        propValue = model.propValue.copy(dataList = listOf(it)),
                        listType = listType
                    )
                } ?: emptyList()
            }

            "component_social_contact" -> {
                val model = it
                (it.propValue.dataList?.map {
                    // These assignments mutate the data items themselves, so the incoming
                    // component's dataList entries change too. The share fields are copied up from
                    // shareInfo and become null when shareInfo is null.
                    it.jumpType = "2"
                    it.jumpContentType = "29"
                    it.shareDescription = it.shareInfo?.shareDescription
                    it.shareImageUrl = it.shareInfo?.shareImageUrl
                    it.shareTitle = it.shareInfo?.shareTitle
                    it.shareUrl = it.shareInfo?.shareUrl
                    model.copy(
                        propValue = model.propValue.copy(dataList = listOf(it), hotLabelList = null),
                        listType = if (model.propValue.styleType == "2") {
                            29
                        } else {
                            28
                        }
                    )
                } ?: emptyList())
                    .toMutableList()
                    .apply {
                        // The hot-label header (2001) is added only on a first load, when there
                        // are data rows and a non-empty hotLabelList.
                        if (!pageFlags) {
                            if (isNotEmpty() && !model.propValue.hotLabelList.isNullOrEmpty()) {
                                add(
                                    0, model.copy(
                                        propValue = model.propValue.copy(
                                            dataList = null,
                                            hotLabelList = model.propValue.hotLabelList
                                        ), listType = 2001
                                    )
                                )
                            }
                        }
                    }
            }
            "component_consult_governance" -> {
                val model = it
                (it.propValue.dataList?.map {
                    // Each data row gets fixed jump values and has the marquee and chart lists
                    // stripped, so those appear only on the header rows below.
                    it.jumpType = "2"
                    it.jumpContentType = "25"
                    model.copy(
                        propValue = model.propValue.copy(
                            dataList = listOf(it),
                            applyMarquee = null,
                            chartList = null
                        ),
                        listType = 19
                    )
                } ?: emptyList())
                    .toMutableList()
                    .apply {
                        if (!pageFlags) {
                            // On a first load, header rows are built in a fixed order: marquee
                            // (2003) when showMarquee is set and applyMarquees is non-empty, pie
                            // chart (2004) when showPieChart is set, and 2005 in every case. This
                            // happens even when there are no data rows.
                            val topList = mutableListOf<ComponentStyleModel>()
                            if (model.propValue.showMarquee &&
                                !model.propValue.applyMarquees.isNullOrEmpty()
                            ) {
                                topList.add(
                                    model.copy(
                                        listType = 2003,
                                        propValue = model.propValue.copy(
                                            dataList = null,
                                            applyMarquee = model.propValue.applyMarquees,
                                            chartList = null
                                        )
                                    )
                                )
                            }
                            if (model.propValue.showPieChart) {
                                topList.add(
                                    model.copy(
                                        listType = 2004,
                                        propValue = model.propValue.copy(
                                            dataList = null,
                                            applyMarquee = null,
                                            chartList = model.propValue.applyCharts
                                        )
                                    )
                                )
                            }
                            topList.add(
                                model.copy(
                                    listType = 2005,
                                    propValue = model.propValue.copy(
                                        dataList = null,
                                        applyMarquee = null,
                                        chartList = null
                                    )
                                )
                            )
                            // Inserting the whole topList at index 0 keeps the headers in their
                            // built order, ahead of the data rows.
                            addAll(0, topList)
                        }
                    }
            }
            "component_government_voice" -> {
                listOf(it.copy(listType = 11))
            }
            "component_interaction_live" -> {
                val model = it
                // One row of type 5 per data item, with no header or flags.
                it.propValue.dataList?.map {
                    model.copy(
                        propValue = model.propValue.copy(dataList = listOf(it)),
                        listType = 5
                    )
                } ?: emptyList()
            }
            "component_dynamic_nav" -> {
                listOf(it.copy(listType = 128))
            }
            "component_hot_video" -> {
                listOf(it.copy(listType = 126))
            }
            else -> {
                // Unknown component codes are kept as a single row with listType -1 rather than
                // being dropped.
                listOf(it.copy(listType = -1))
            }
        }
        // A component that produces an empty list contributes nothing.
        list.addAll(component)
    }
    return list
}

/**
 * columnType "2" and "3" choose the two video loading layouts; null and any other value choose the
 * news-list layout.
 */
fun loadingType(columnType: String?) = when (columnType) {
    "2" -> R.layout.state_loading_video_s
    "3" -> R.layout.state_loading_video_b
    else -> R.layout.state_loading_new_list
}

/**
 * The receiver may be null. In that case the first condition is false, and startDetails is called
 * with every item-derived value null and only the column arguments set.
 */
fun DataListModel?.intro(
    context: Context,
    columnId: String? = null,
    columnName: String? = null,
) {
    when {
        // Only an advertisement with advertisementType 2 opens the video-ad screen, passing
        // mediaUrl as adUrl and a fixed contentType of 9; all other ads and items go to
        // startDetails.
        this?.isAdvertisement == true && advertisementType == 2 -> {
            startVideoAd {
                withString("jumpType", jumpType)
                withString("jumpContentType", jumpContentType)
                withString("jumpId", jumpId)
                withString("jumpUrl", jumpUrl)
                withString("jumpTitle", title)
                withString("adUrl", mediaUrl)
                withInt("contentType", 9)
            }
        }
        else -> {
            // batchCode is passed as vipCode; the column id and name come only from the arguments.
            context.startDetails(
                jumpType = this?.jumpType,
                jumpContentType = this?.jumpContentType,
                jumpId = this?.jumpId,
                jumpUrl = this?.jumpUrl,
                title = this?.title,
                columnId = columnId,
                columnName = columnName,
                vipCode = this?.batchCode,
            )
        }
    }
}

/**
 * 设置标签、标题与正文，并处理展开/收起
 */
fun SpannableTextView.setApplySpan(item: ComponentStyleModel) {
    // data may be null, and each optional segment is skipped when its field is null or empty, so
    // the text can be the content alone.
    val data = item.singleModel
    val spanBuilder = SpanUtils()
    if (data?.label.isNullOrEmpty().not()) {
        // The label is wrapped in # marks and made clickable in the theme's primary color without
        // underline; tapping it opens the label screen with the raw label.
        spanBuilder.append("#${data?.label}#")
            .setClickSpan(SkinTheme.colorPrimary(), false) {
                startPlatformLabel {
                    withString("label", data?.label)
                }
            }
    }
    if (data?.title.isNullOrEmpty().not()) {
        // A non-empty title is wrapped in 【】 brackets and set bold.
        spanBuilder.append("【${data?.title}】")
            .setBold()
    }
    // Content is appended last and falls back to an empty string, so a null content adds no text.
    spanBuilder.append(data?.content ?: "")

    // The span is fully built before binding, so all segments reach setContent together.
    val span = spanBuilder.create()
    bind(item)
    setContent(span)
    spannableViewColor()
    spannableViewClicked()
    // The expand-prompt text is read from the string resource.
    setExpandString(R.string.all_content.toText())
    // The expand/contract listener opens the apply-detail screen with the item's jumpId.
    setExpandOrContractClickListener({
        startPlatformApplyDetail {
            withString("jumpId", data?.jumpId)
        }
    }, openLink = false)
}

/**
 * 条目拆分一条变多条
 */
fun List<DataListModel>.transformStyleFormWaterfallFlow(component: ComponentStyleModel): List<ComponentStyleModel> {
    // Produces the same per-item rows as the waterfall branch of filterPageList, but never a title
    // row. For example, styleType "2" makes every row 27; any other value makes them 26.
    return map {
        val listType = when (component.propValue.styleType) {
            "2" -> 27
            else -> 26
        }
        component.copy(
            propValue = component.propValue.copy(dataList = listOf(it)),
            listType = listType
        )
    }
}
