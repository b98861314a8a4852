package com.garnetec.vouch.sdk.ui.screens.debugmenu

import android.DebugSettings
import android.content.ClipboardManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import app.proving.state.BrowsingState
import app.prove.webview.ProcessingWebView
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.ui.click
import com.garnetec.vouch.sdk.ui.screen
import com.garnetec.vouch.sdk.ui.startProvingFlow
import com.garnetec.vouch.sdk.ui.waitUntil
import com.garnetec.vouch.sdk.webview.WebViewListenerJsInterface
import app.webview.ShadowServiceWorkerController
import example.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowServiceWorkerController::class])
class DebugMenuActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `a shake in the flow opens the debug menu, whose options copy, toggle the overlay, clear cookies and send`() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java)!!)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also(sensors::addSensor)
        val flow = startProvingFlow()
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

        menu.screen().click(app.getString(R.string.debug_menu_copy_all_logs))
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertTrue("a line for the debug menu" in clip)

        // With the overlay switched off the page's OpenOverlay is ignored; switched on again, it shows.
        flow.screen()
        val bridge = shadowOf(flow.findWebView()).getJavascriptInterface(WebViewListenerJsInterface.INTERFACE_NAME)
            as WebViewListenerJsInterface
        val showsOverlay = {
            bridge.postMessage("""{"type":"OpenOverlay","payload":{"text":"Reading"}}""")
            flow.screen()
            (flow.viewModel.state.value.content as BrowsingState).webViewUiState is ProcessingWebView
        }
        menu.screen().click(app.getString(R.string.debug_menu_disable_webview_overlay))
        assertTrue(DebugSettings(app).preferences.getBoolean("web_view_overlay_disabled", false))
        assertFalse(showsOverlay())
        menu.screen().click(app.getString(R.string.debug_menu_enable_webview_overlay))
        assertTrue(showsOverlay())

        CookieManager.getInstance().setCookie(StandIn.backend.origin, "session=1")
        menu.screen().click(app.getString(R.string.debug_menu_clear_cookies))
        waitUntil { CookieManager.getInstance().getCookie(StandIn.backend.origin) == null }

        menu.screen().click(app.getString(R.string.debug_menu_send_logs))
        waitUntil {
            StandIn.backend.logUploads.values.any {
                it["proofRequestId"].asString == requestId && "a line for the debug menu" in it["logs"].asString
            }
        }
    }

    private fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findWebView() } }

    private fun android.app.Activity.findWebView() = window.decorView.findWebView()!!
}
