/*
 * Implemented by the application; BaseApplication calls it in onCreate.
 */
package com.welmenia.media.global

/**
 * 提供应用的全局配置
 */
interface GlobalConfigFactory {

    fun newGlobalConfig(): GlobalConfigParams

}
