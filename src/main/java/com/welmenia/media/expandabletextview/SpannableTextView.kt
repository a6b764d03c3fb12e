/*
 * Shows rich text cut to a fixed length and ended with a clickable expand string. Each setter
 * stores its value and calls show, which rebuilds the displayed text from the stored content, so
 * the setters can be called in any order. bind only keeps the item for callers and does not affect
 * the text.
 */
package com.welmenia.media.expandabletextview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.welmenia.media.style.model.ComponentStyleModel

/**
 * 可折叠的富文本：超出折叠长度时截断，并以可点击的展开文字结尾
 */
class SpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    var item: ComponentStyleModel? = null
        private set
    private var content: CharSequence = ""
    private var expandString: CharSequence = ""
    private var openLink = true
    private var expandOrContractClickListener: (() -> Unit)? = null

    fun bind(item: ComponentStyleModel) {
        this.item = item
    }

    fun setContent(text: CharSequence) {
        content = text
        show()
    }

    fun setExpandString(text: CharSequence) {
        expandString = text
        show()
    }

    fun setExpandOrContractClickListener(listener: () -> Unit, openLink: Boolean = true) {
        expandOrContractClickListener = listener
        this.openLink = openLink
        show()
    }

    private fun show() {
        val shown = SpannableStringBuilder(content)
        // Spans are removed from a copy, so content keeps its links, and a later call with
        // openLink true brings them back.
        if (!openLink) {
            shown.getSpans(0, shown.length, URLSpan::class.java).forEach { shown.removeSpan(it) }
        }
        // Only text longer than FOLD_LENGTH folds: 120 characters become the first 100, the
        // ellipsis and the expand string; exactly 100 characters are shown whole.
        if (shown.length > FOLD_LENGTH) {
            shown.delete(FOLD_LENGTH, shown.length).append(ELLIPSIS)
            val start = shown.length
            shown.append(expandString)
            shown.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    expandOrContractClickListener?.invoke()
                }
            }, start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = shown
    }

    companion object {
        private const val FOLD_LENGTH = 100
        private const val ELLIPSIS = "…"
    }

}
