package com.garnetec.vouch.sdk.ui.screens.debugmenu

import android.DebugSettings
import android.content.ClipboardManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.webkit.CookieManager
import app.prove.webview.ProcessingWebView
import app.proving.state.BrowsingState
import app.webview.ShadowServiceWorkerController
import com.garnetec.vouch.sdk.FlowRun
import com.garnetec.vouch.sdk.ProveConfig
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.VouchFixture
import com.garnetec.vouch.sdk.VouchLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The debug menu as the start's host app reaches it: shaking the device while the proving flow shows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowServiceWorkerController::class])
class DebugMenuActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun closeSession() = VouchFixture.close()

    @Test
    fun `a shake in the flow opens the debug menu, whose options copy, toggle the overlay, clear cookies and send`() {
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java)!!)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also(sensors::addSensor)
        val run = FlowRun()
        run.host.sdk.prove(run.host, ProveConfig("0b8f2d6a-3c4e-4a1b-8d9f-2e3f4a5b6c7d", "${run.backend.origin}/webhook")) {}
        val flow = run.launchFlow()
        run.waitUntil { run.content is BrowsingState }
        val requestId = flow.viewModel.currentConfig!!.requestId.toString()
        VouchLog.logInfo("a line for the debug menu")

        // Five jolts well above gravity within 500 ms.
        repeat(5) {
            sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 30f)).build()
            )
        }
        val intent = shadowOf(flow).nextStartedActivity
        assertEquals(DebugMenuActivity::class.java.name, intent.component!!.className)
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java, intent).setup().get()

        run.click(context.getString(R.string.debug_menu_copy_all_logs), menu)
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertTrue("a line for the debug menu" in clip)

        // With the overlay switched off the page's OpenOverlay is ignored; switched on again, it shows.
        val showsOverlay = {
            run.post("""{"type":"OpenOverlay","payload":{"text":"Reading"}}""")
            shadowOf(Looper.getMainLooper()).idle()
            (run.content as BrowsingState).webViewUiState is ProcessingWebView
        }
        run.click(context.getString(R.string.debug_menu_disable_webview_overlay), menu)
        assertTrue(DebugSettings(context).preferences.getBoolean("web_view_overlay_disabled", false))
        assertFalse(showsOverlay())
        val enable = context.getString(R.string.debug_menu_enable_webview_overlay)
        run.waitUntil { enable in run.texts(menu) }
        run.click(enable, menu)
        assertTrue(showsOverlay())

        CookieManager.getInstance().setCookie(run.backend.origin, "session=1")
        run.click(context.getString(R.string.debug_menu_clear_cookies), menu)
        run.waitUntil { CookieManager.getInstance().getCookie(run.backend.origin) == null }

        val send = context.getString(R.string.debug_menu_send_logs)
        run.waitUntil { send in run.texts(menu) }
        run.click(send, menu)
        run.waitUntil {
            run.backend.logUploads.values.any {
                it["proofRequestId"].asString == requestId && "a line for the debug menu" in it["logs"].asString
            }
        }
    }
}
