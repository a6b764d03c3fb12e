/*
 * Runs under Robolectric to check helpers that touch Android: loading layouts, navigation from an
 * entry's intro, setApplySpan's label text and SpannableTextView's link handling. Started pages
 * are read by popping intents from the shadow application in start order, so each assertion takes
 * them in the order its calls started them.
 */
package com.welmenia.media.news.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.welmenia.media.expandabletextview.SpannableTextView
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.style.model.PropValueModel
import com.welmenia.media.theme.SkinTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComponentViewTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Pops the oldest unread started intent, or returns null when none remain.
     */
    private fun startedIntent(): Intent = shadowOf(app).nextStartedActivity

    /**
     * A missing bundle or key yields null, so the result lines up position by position with the
     * requested keys.
     */
    @Suppress("DEPRECATION")
    private fun Intent.extras(vararg keys: String) = keys.map { extras?.get(it) }

    /**
     * Wraps at most one entry as the dataList; a null entry gives an empty list.
     */
    private fun row(entry: DataListModel?) =
        ComponentStyleModel("component_social_contact", PropValueModel(dataList = listOfNotNull(entry)))

    /**
     * Collects every ClickableSpan, URLSpan included, across the whole displayed text.
     */
    private fun clickSpans(view: SpannableTextView) =
        (view.text as Spanned).let { text -> text.getSpans(0, text.length, ClickableSpan::class.java).toList() }

    @Test
    fun loadingTypeLayoutsInflate() {
        // Three distinct layouts are expected, with "1" and null sharing one, and each must
        // inflate to a ProgressBar.
        val layouts = listOf("2", "3", "1", null).map { loadingType(it) }
        assertEquals(3, layouts.toSet().size)
        assertEquals(layouts[2], layouts[3])
        layouts.forEach { assertTrue(LayoutInflater.from(app).inflate(it, null) is ProgressBar) }
    }

    @Test
    fun introOpensTheVideoAdOrTheDetails() {
        DataListModel(
            isAdvertisement = true, advertisementType = 2, jumpType = "1", jumpContentType = "3",
            jumpId = "7", jumpUrl = "u", title = "t", mediaUrl = "m.mp4",
        ).intro(app)
        val ad = startedIntent()
        assertEquals("com.welmenia.media.action.VIDEO_AD", ad.action)
        // The ad branch renames fields: title becomes jumpTitle, mediaUrl becomes adUrl, and
        // contentType is the Int 9, not a String.
        assertEquals(listOf("1", "3", "7", "u", "t", "m.mp4", 9),
            ad.extras("jumpType", "jumpContentType", "jumpId", "jumpUrl", "jumpTitle", "adUrl", "contentType"))

        val detailKeys = arrayOf("jumpType", "jumpContentType", "jumpId", "jumpUrl", "title", "columnId", "columnName", "vipCode")
        // Type 1 opens details instead; vipCode comes from batchCode and the column values from
        // intro's arguments.
        DataListModel(
            isAdvertisement = true, advertisementType = 1, jumpType = "2", jumpContentType = "4",
            jumpId = "8", jumpUrl = "v", title = "n", batchCode = "vip",
        ).intro(app, columnId = "c1", columnName = "要闻")
        val details = startedIntent()
        assertEquals("com.welmenia.media.action.DETAILS", details.action)
        assertEquals(app.packageName, details.`package`)
        assertEquals(listOf("2", "4", "8", "v", "n", "c1", "要闻", "vip"), details.extras(*detailKeys))

        // intro also accepts a null entry and still opens details, with only the passed column id
        // set.
        null.intro(app, columnId = "c2")
        assertEquals(listOf(null, null, null, null, null, "c2", null, null), startedIntent().extras(*detailKeys))
    }

    @Test
    fun setApplySpanFoldsAndOpensLabelAndApplyDetail() {
        val view = SpannableTextView(app)
        // 120 characters exceed SpannableTextView's 100-character fold, so the text must end with
        // the expand string and be shorter than the content.
        val content = "路".repeat(120)
        val item = row(DataListModel(label = "民生", title = "路灯", jumpId = "42", content = content))
        view.setApplySpan(item)

        val text = view.text.toString()
        assertTrue(text, text.startsWith("#民生#【路灯】路路"))
        assertTrue(text, text.endsWith("全文"))
        assertTrue(text.length < content.length)
        // setApplySpan must also bind the row, color the links with the skin color and enable span
        // clicks.
        assertSame(item, view.item)
        assertEquals(SkinTheme.colorPrimary(), view.linkTextColors.defaultColor)
        assertTrue(view.movementMethod is LinkMovementMethod)

        // Sorting by start puts the label span before the trailing expand span; fewer than two
        // spans make the destructuring throw.
        val (label, expand) = clickSpans(view).sortedBy { (view.text as Spanned).getSpanStart(it) }
        label.onClick(view)
        val labelPage = startedIntent()
        assertEquals("com.welmenia.media.action.PLATFORM_LABEL", labelPage.action)
        assertEquals(listOf("民生"), labelPage.extras("label"))
        expand.onClick(view)
        val applyPage = startedIntent()
        assertEquals("com.welmenia.media.action.PLATFORM_APPLY_DETAIL", applyPage.action)
        assertEquals(listOf("42"), applyPage.extras("jumpId"))
    }

    @Test
    fun setApplySpanSkipsMissingParts() {
        val view = SpannableTextView(app)
        // With only short content, the text is the content alone and nothing is clickable.
        view.setApplySpan(row(DataListModel(content = "短内容")))
        assertEquals("短内容", view.text.toString())
        assertEquals(emptyList<ClickableSpan>(), clickSpans(view))
        // An empty row shows empty text, and the null check below shows that setApplySpan starts
        // no page by itself.
        view.setApplySpan(row(null))
        assertEquals("", view.text.toString())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun openLinkDecidesWhetherLinksStay() {
        val view = SpannableTextView(app)
        // URLSpan extends ClickableSpan, so the link counts as one clickable span; the short text
        // never folds, so no expand span is added.
        val linked = SpannableString("见 http://example.invalid").apply {
            setSpan(URLSpan("http://example.invalid"), 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.setContent(linked)
        view.setExpandOrContractClickListener({})
        assertEquals(1, clickSpans(view).size)
        // With openLink false, show rebuilds from the stored content and strips the URL span,
        // leaving none.
        view.setExpandOrContractClickListener({}, openLink = false)
        assertEquals(emptyList<ClickableSpan>(), clickSpans(view))
    }

}
