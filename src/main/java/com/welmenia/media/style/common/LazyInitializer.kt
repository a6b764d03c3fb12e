/*
 * Runs later-stage initialization; here it only loads the skin color into SkinTheme.
 */
package com.welmenia.media.style.common

import android.app.Application
import com.welmenia.media.theme.SkinTheme

/**
 * 基础初始化完成后再初始化的组件
 */
object LazyInitializer {

    fun initComponent(application: Application) {
        SkinTheme.init(application)
    }

}
