/*
 * Application class that initializes shared components at startup and, as the framework's config
 * factory, returns one fixed global setup: tenant, feature switches, tracking and licence text.
 */
package mszy.scmstv.cn

import com.welmenia.media.base.BaseApplication
import com.welmenia.media.global.GlobalConfigFactory
import com.welmenia.media.global.GlobalConfigParams
import com.welmenia.media.style.common.LazyInitializer

class App : BaseApplication(), GlobalConfigFactory {

    override fun onCreate() {
        super.onCreate()
        LazyInitializer.initComponent(this)
    }

    /**
     * Creates a fresh builder on each call; all settings are constants, so every result carries
     * identical values.
     */
    override fun newGlobalConfig(): GlobalConfigParams {
        val builder = GlobalConfigParams.Builder()
        builder.tenant("bTE0MDA=")
        builder.isAuthWeibo(false)
        builder.useOneKeyLogin(false)
        builder.isListenNewsEnable(false)
        builder.sobeyTrackEnable(true)
        builder.v3TrackEnable(true)
        builder.setCopyright("示例之声")
        builder.setLicenseNumber("51120210003")
        builder.setProgramLicenseNumber("1-23-3-2-0004")
        builder.setICPNumber("蜀ICP备12020734号-6A")
        return builder.build()
    }

}
