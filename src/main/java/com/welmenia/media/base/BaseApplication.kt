/*
 * Publishes the running application and its global configuration as process-wide values, both set
 * in onCreate.
 */
package com.welmenia.media.base

import android.app.Application
import com.welmenia.media.global.GlobalConfigFactory
import com.welmenia.media.global.GlobalConfigParams

/**
 * 应用基类：保存应用实例与全局配置
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        // The subclass must implement GlobalConfigFactory; otherwise this cast throws.
        globalConfig = (this as GlobalConfigFactory).newGlobalConfig()
    }

    companion object {
        lateinit var application: Application
            private set

        lateinit var globalConfig: GlobalConfigParams
            private set
    }

}
