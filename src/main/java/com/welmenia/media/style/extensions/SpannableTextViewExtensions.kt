/*
 * Two helpers for SpannableTextView: one colors clickable spans with the skin color as read at
 * call time, the other sets LinkMovementMethod, without which spans get no clicks.
 */
package com.welmenia.media.style.extensions

import android.text.method.LinkMovementMethod
import com.welmenia.media.expandabletextview.SpannableTextView
import com.welmenia.media.theme.SkinTheme

/**
 * 可点击部分使用皮肤主题色
 */
fun SpannableTextView.spannableViewColor() {
    setLinkTextColor(SkinTheme.colorPrimary())
}

/**
 * 让可点击部分响应点击
 */
fun SpannableTextView.spannableViewClicked() {
    movementMethod = LinkMovementMethod.getInstance()
}
