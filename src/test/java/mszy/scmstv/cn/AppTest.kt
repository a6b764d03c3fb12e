/*
 * Checks under Robolectric that the manifest's application class, App, starts up and fills
 * BaseApplication's shared values and the skin color.
 */
package mszy.scmstv.cn

import com.welmenia.media.base.BaseApplication
import com.welmenia.media.theme.SkinTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startCreatesAppFromManifestAndKeepsItsConfig() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // assertSame checks identity: BaseApplication must hold the very instance Robolectric
        // created.
        assertSame(app, BaseApplication.application)
        // colorPrimary stays 0 until SkinTheme.init runs, so this expected value also shows that
        // init ran during startup.
        assertEquals(0xFFE53935.toInt(), SkinTheme.colorPrimary())

        // These values come from App's GlobalConfigFactory implementation, and each text field
        // must match it exactly.
        val config = BaseApplication.globalConfig
        println("tenant=${config.tenant} copyright=${config.copyright} licence=${config.licenseNumber}")
        assertEquals("bTE0MDA=", config.tenant)
        assertEquals("示例之声", config.copyright)
        assertEquals("51120210003", config.licenseNumber)
        assertEquals("1-23-3-2-0004", config.programLicenseNumber)
        assertEquals("蜀ICP备12020734号-6A", config.icpNumber)
        assertFalse(config.isAuthWeibo || config.useOneKeyLogin || config.isListenNewsEnable)
        assertTrue(config.sobeyTrackEnable && config.v3TrackEnable)
    }

}
