package android

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugSettingsTest {
    @Test
    fun `the overlay switch is kept in the debug preferences`() {
        val settings = DebugSettings(RuntimeEnvironment.getApplication())
        assertFalse(settings.preferences.getBoolean("web_view_overlay_disabled", false))
        settings.setWebViewOverlayDisabled(true)
        assertTrue(DebugSettings(RuntimeEnvironment.getApplication()).preferences.getBoolean("web_view_overlay_disabled", false))
    }
}
