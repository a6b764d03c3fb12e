package com.welmenia.media.extensions

import com.welmenia.media.base.BaseApplication

/**
 * 字符串资源 id 转为文本
 */
fun Int.toText(): String = BaseApplication.application.getString(this)
