package com.garnetec.vouch.sdk.ui.screens.fentenia

import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import com.garnetec.vouch.sdk.ui.click
import com.garnetec.vouch.sdk.ui.screen
import com.garnetec.vouch.sdk.ui.startHost
import com.garnetec.vouch.sdk.ui.startProvingFlow
import com.garnetec.vouch.sdk.ui.texts
import com.garnetec.vouch.sdk.ui.waitUntil
import app.webview.ShadowServiceWorkerController
import example.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowServiceWorkerController::class])
class FenteNiaActivityTest {
    private val strings = ResourceStringsProvider(RuntimeEnvironment.getApplication())
    private val send = RuntimeEnvironment.getApplication().getString(R.string.log_preview_send_logs_button_title)

    @Test
    fun `the flow's logs modal opens the logs screen, which shows the logged lines and sends them`() {
        val flow = startProvingFlow()
        val requestId = flow.viewModel.currentConfig!!.requestId.toString()
        VouchLog.logInfo("a line for the logs screen")
        flow.viewModel.showFenteNia()
        flow.screen().click("close")

        val intent = shadowOf(flow).nextStartedActivity
        assertEquals(requestId, intent.getStringExtra("requestId"))
        val logs = Robolectric.buildActivity(FenteNiaActivity::class.java, intent).setup().get()
        assertTrue(logs.screen().texts().any { "a line for the logs screen" in it })

        logs.screen().click(send)
        waitUntil { StandIn.backend.logUploads.values.any { it["proofRequestId"].asString == requestId } }
        val id = StandIn.backend.logUploads.entries.single { it.value["proofRequestId"].asString == requestId }.key
        waitUntil { strings.fenteNiaUploadSuccess(id) in logs.screen().texts() }
    }

    @Test
    fun `an upload the backend refuses shows the error text`() {
        val host = startHost()
        host.sdk.setHostAppInfo(host)
        // Opened with no request id: the backend takes no logs without one.
        val logs = Robolectric.buildActivity(FenteNiaActivity::class.java).setup().get()
        logs.screen().click(send)
        waitUntil { strings.fenteNiaUploadErrorBadRequest() in logs.screen().texts() }
    }
}
