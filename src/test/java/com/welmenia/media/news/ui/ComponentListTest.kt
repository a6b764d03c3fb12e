/*
 * Pins the component list rules on plain models: which component counts as the paged or layer one,
 * the page layout type, the item view type numbers, and how filterPageList turns each component
 * into typed rows with first and last flags. Rows are compared by listType and as "first/last"
 * strings. Components start with listType -1, so every other expected type is assigned by the code
 * under test.
 */
package com.welmenia.media.news.ui

import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.style.model.PropValueModel
import com.welmenia.media.style.model.ShareInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ComponentListTest {

    private fun component(code: String, propValue: PropValueModel = PropValueModel()) =
        ComponentStyleModel(code, propValue)

    private fun entries(vararg styleTypes: String?) = styleTypes.map { DataListModel(styleType = it) }

    private fun List<ComponentStyleModel>.types() = map { it.listType }

    private fun List<ComponentStyleModel>.flags() = map { "${it.firstItem}/${it.lastItem}" }

    @Test
    fun hasPagedComponentTakesTheLastPagedOne() {
        // Both infinity_content and social_contact count as paged; the later one in the list wins.
        val social = component("component_social_contact")
        val page = listOf(component("component_infinity_content"), social, component("component_banner"))
        assertSame(social, page.hasPagedComponent())
        assertNull(listOf(component("component_banner")).hasPagedComponent())
    }

    @Test
    fun hasLayerComponentTakesTheFirstLayer() {
        // Two layers are present, and the first one must be returned, checked by identity.
        val first = component("component_suspended_layer", PropValueModel(styleType = "1"))
        val page = listOf(component("component_banner"), first, component("component_suspended_layer"))
        assertSame(first, page.hasLayerComponent())
        assertNull(listOf(component("component_banner")).hasLayerComponent())
    }

    @Test
    fun layoutTypeFollowsVideoThenWaterfallThenSocialContact() {
        fun layout(vararg page: ComponentStyleModel) = page.toList().layoutType()
        fun styled(code: String, styleType: String?) = component(code, PropValueModel(styleType = styleType))
        // Video maps styleType "1" to 1, "3" to 3 and null to 2; waterfall maps "2" to 4 and both
        // "1" and null to 3.
        assertEquals(listOf(1, 3, 2), listOf("1", "3", null).map { layout(styled("component_video", it)) })
        assertEquals(listOf(3, 4, 3), listOf("1", "2", null).map {
            layout(styled("component_infinite_waterfall_flow", it))
        })
        // Video beats waterfall whatever their order, waterfall beats social contact, and a page
        // with none of them gives 2.
        assertEquals(1, layout(styled("component_infinite_waterfall_flow", "2"), styled("component_video", "1")))
        assertEquals(4, layout(styled("component_social_contact", "2"), styled("component_infinite_waterfall_flow", "2")))
        // Social contact alone maps "2" to 3 and "1" to 2.
        assertEquals(listOf(3, 2), listOf("2", "1").map { layout(styled("component_social_contact", it)) })
        assertEquals(2, layout(component("component_banner")))
    }

    @Test
    fun getListItemViewTypeOffsetsKnownStyles() {
        // Known styles add 110, so "15" gives 125; "6", "7", null and "99" all give 117.
        assertEquals(listOf(111, 115, 118, 125), listOf("1", "5", "8", "15").map { getListItemViewType(it) })
        assertEquals(listOf(117, 117, 117, 117), listOf("6", "7", null, "99").map { getListItemViewType(it) })
    }

    @Test
    fun filterPageListSplitsAPageIntoRows() {
        // Banner gives one row of type 1; finity content gives a header 2000, one row per entry
        // and a more row 2002; marquee gives 8; the unknown code keeps -1; the suspended layer
        // gives no row.
        val page = listOf(
            component("component_banner", PropValueModel(dataList = entries("1"))),
            component("component_finity_content", PropValueModel(
                dataList = entries("1", "2"), showListTitle = true, showMore = true,
            )),
            component("component_suspended_layer"),
            component("component_marquee"),
            component("component_unknown"),
        )
        val rows = page.filterPageList()
        assertEquals(listOf(1, 2000, 111, 112, 2002, 8, -1), rows.types())
        // No row is flagged here, not even the last finity entry, whereas the next test, with no
        // showMore, flags its last entry.
        assertEquals(List(rows.size) { "false/false" }, rows.flags())
        // The header row carries no entries, and each entry row carries only its own entry, read
        // back as singleModel.
        assertNull(rows[1].propValue.dataList)
        assertEquals("2", rows[3].singleModel?.styleType)
    }

    @Test
    fun finityListsFlagTheirEnds() {
        val titled = PropValueModel(dataList = entries("1", "3"), showListTitle = true)
        val recommend = listOf(component("component_finity_recommend", titled)).filterPageList()
        // A titled list of two gives a header plus one row per entry; only the last row is flagged
        // last, and nothing is flagged first.
        assertEquals(listOf(2000, 111, 113), recommend.types())
        assertEquals(listOf("false/false", "false/false", "false/true"), recommend.flags())
        val emptyRecommend = PropValueModel(dataList = null, showListTitle = true)
        // With no entries, finity_recommend keeps its header, flagged last, while finity_content
        // yields no rows at all.
        assertEquals(listOf("false/true"), listOf(component("component_finity_recommend", emptyRecommend)).filterPageList().flags())
        assertEquals(emptyList<Int>(), listOf(component("component_finity_content", emptyRecommend)).filterPageList().types())

        val content = listOf(component("component_finity_content", titled)).filterPageList()
        assertEquals(listOf(2000, 111, 113), content.types())
        assertEquals("false/true", content.flags().last())
        val linkage = listOf(component("component_finity_linkage_content", titled)).filterPageList()
        assertEquals(listOf("false/false", "false/false", "false/true"), linkage.flags())

        val single = PropValueModel(dataList = entries("4"))
        // An untitled single entry is flagged both first and last.
        assertEquals(listOf("true/true"), listOf(component("component_finity_content", single)).filterPageList().flags())
    }

    @Test
    fun infinityListsPageTheirFlags() {
        // infinity_content rows take their flags from the entries' own firstItem and lastItem.
        val carried = PropValueModel(dataList = listOf(DataListModel(firstItem = true), DataListModel(lastItem = true)))
        assertEquals(listOf("true/false", "false/true"),
            listOf(component("component_infinity_content", carried)).filterPageList().flags())

        val linkage = component("component_infinity_linkage_content", PropValueModel(
            dataList = entries("1", "2"), showListTitle = true, totalPage = "3",
        ))
        // With totalPage "3", page 1 shows the header flagged first and nothing flagged last; page
        // 3 with pageFlags true drops the header and flags its last entry.
        val first = listOf(linkage).filterPageList(pageFlags = false, currentPage = 1)
        assertEquals(listOf(2000, 111, 112), first.types())
        assertEquals(listOf("true/false", "false/false", "false/false"), first.flags())
        val last = listOf(linkage).filterPageList(pageFlags = true, currentPage = 3)
        assertEquals(listOf("false/false", "false/true"), last.flags())
        // The default arguments give the same rows as page 1.
        assertEquals(listOf("true/false", "false/false", "false/false"), listOf(linkage).filterPageList().flags())
    }

    @Test
    fun waterfallHeaderOnlyOnTheFirstTitledPage() {
        val waterfall = component("component_infinite_waterfall_flow", PropValueModel(
            styleType = "2", dataList = entries(null), showListTitle = true, listTitle = "推荐",
        ))
        val rows = listOf(waterfall).filterPageList()
        // Waterfall styleType "2" gives a full-span header 25 and entry rows 27; with pageFlags
        // true the header is gone.
        assertEquals(listOf(25, 27), rows.types())
        assertTrue(rows[0].fullSpan)
        assertEquals(listOf(27), listOf(waterfall).filterPageList(pageFlags = true).types())
        // Changing styleType to "1" and emptying listTitle removes the header and gives entry type
        // 26.
        val untitled = waterfall.copy(propValue = waterfall.propValue.copy(styleType = "1", listTitle = ""))
        assertEquals(listOf(26), listOf(untitled).filterPageList().types())
    }

    @Test
    fun transformStyleFormWaterfallFlowMatchesLaterPages() {
        val waterfall = component("component_infinite_waterfall_flow", PropValueModel(
            styleType = "2", showListTitle = true, listTitle = "推荐",
        ))
        val more = entries("1", "2")
        // The transform must equal filterPageList on a later page; DataListModel is not a data
        // class, so the equality holds only if both put the very same entry objects into their
        // rows.
        val expected = listOf(waterfall.copy(propValue = waterfall.propValue.copy(dataList = more)))
            .filterPageList(pageFlags = true)
        assertEquals(expected, more.transformStyleFormWaterfallFlow(waterfall))
        val plain = waterfall.copy(propValue = waterfall.propValue.copy(styleType = null))
        // A null styleType gives 26, as "1" does.
        assertEquals(listOf(26, 26), more.transformStyleFormWaterfallFlow(plain).types())
    }

    @Test
    fun singleRowComponentsDropEmptyData() {
        // banner, waist_seal and top_news without a dataList produce no rows.
        val withoutData = listOf("component_banner", "component_waist_seal", "component_top_news").map { component(it) }
        assertEquals(emptyList<Int>(), withoutData.filterPageList().types())
        // top_news keeps only entries that have a contentList, so its one row of type 24 holds
        // just "b".
        val topNews = component("component_top_news", PropValueModel(
            dataList = listOf(DataListModel(title = "a"), DataListModel(title = "b", contentList = listOf("x"))),
        ))
        val rows = listOf(topNews, component("component_waist_seal", PropValueModel(dataList = entries("1")))).filterPageList()
        assertEquals(listOf(24, 14), rows.types())
        assertEquals(listOf("b"), rows[0].propValue.dataList?.map { it.title })
        val votes = listOf("2", "1").map { component("component_vote", PropValueModel(styleType = it)) }
        // vote maps "2" to 130 and "1" to 129; video maps "1", "3" and "2" to 1000, 1002 and 1001.
        assertEquals(listOf(130, 129), votes.filterPageList().types())
        val videos = listOf("1", "3", "2").map { component("component_video", PropValueModel(styleType = it, dataList = entries(null))) }
        assertEquals(listOf(1000, 1002, 1001), videos.filterPageList().types())
    }

    @Test
    fun socialContactSetsJumpAndShareOnItsEntries() {
        val entry = DataListModel(shareInfo = ShareInfoModel("d", "i", "t", "u"))
        val social = component("component_social_contact", PropValueModel(
            styleType = "2", dataList = listOf(entry), hotLabelList = listOf("热"),
        ))
        val rows = listOf(social).filterPageList()
        // Social contact styleType "2" gives a label row 2001 holding hotLabelList, then entry
        // rows of type 29 without it.
        assertEquals(listOf(2001, 29), rows.types())
        assertEquals(listOf("热"), rows[0].propValue.hotLabelList)
        assertNull(rows[1].propValue.hotLabelList)
        // filterPageList writes into the entry itself: jumpType "2", jumpContentType "29" and the
        // share fields copied from shareInfo.
        assertEquals(listOf("2", "29", "d", "i", "t", "u"), with(entry) {
            listOf(jumpType, jumpContentType, shareDescription, shareImageUrl, shareTitle, shareUrl)
        })
        // styleType "1" with pageFlags true gives only one entry row of type 28.
        assertEquals(listOf(28), listOf(social.copy(propValue = social.propValue.copy(styleType = "1")))
            .filterPageList(pageFlags = true).types())
    }

    @Test
    fun consultGovernanceHeadersComeFirstOnTheFirstPage() {
        val entry = DataListModel()
        val governance = component("component_consult_governance", PropValueModel(
            dataList = listOf(entry), showMarquee = true, applyMarquees = listOf("m"),
            showPieChart = true, applyCharts = null, chartList = listOf("c"),
        ))
        val rows = listOf(governance).filterPageList()
        // On the first page, rows 2003, 2004 and 2005 come before the entry row 19, and the 2003
        // row gets applyMarquees copied into applyMarquee.
        assertEquals(listOf(2003, 2004, 2005, 19), rows.types())
        assertEquals(listOf("m"), rows[0].propValue.applyMarquee)
        // Neither the 2004 row nor the entry row carries chartList.
        assertNull(rows[1].propValue.chartList)
        assertNull(rows[3].propValue.chartList)
        // The entry itself is changed to jumpContentType "25".
        assertEquals("25", entry.jumpContentType)
        // With pageFlags true only the entry row remains.
        assertEquals(listOf(19), listOf(governance).filterPageList(pageFlags = true).types())
        val quiet = governance.copy(propValue = PropValueModel(showMarquee = true))
        // With no marquee data, no chart and no entries, only the 2005 row remains.
        assertEquals(listOf(2005), listOf(quiet).filterPageList().types())
        assertFalse(rows[2].propValue.hasMore())
    }

}
