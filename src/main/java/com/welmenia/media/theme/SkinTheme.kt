/*
 * Caches the skin primary color from resources; colorPrimary returns 0 until init has run.
 */
package com.welmenia.media.theme

import android.content.Context
import com.welmenia.media.style.R

/**
 * 皮肤主题色
 */
object SkinTheme {

    private var colorPrimary = 0

    fun init(context: Context) {
        colorPrimary = context.getColor(R.color.skin_color_primary)
    }

    fun colorPrimary() = colorPrimary

}
