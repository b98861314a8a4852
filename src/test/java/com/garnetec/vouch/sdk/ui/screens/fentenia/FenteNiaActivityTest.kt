package com.garnetec.vouch.sdk.ui.screens.fentenia

import app.proving.state.BrowsingState
import app.webview.ShadowServiceWorkerController
import com.garnetec.vouch.sdk.FlowRun
import com.garnetec.vouch.sdk.ProveConfig
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.VouchFixture
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The diagnostic logs screen as the start's host app reaches it: from the proving flow's logs modal. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowServiceWorkerController::class])
class FenteNiaActivityTest {
    private val run = FlowRun()
    private val strings = ResourceStringsProvider(RuntimeEnvironment.getApplication())
    private val send = RuntimeEnvironment.getApplication().getString(R.string.log_preview_send_logs_button_title)

    @After
    fun closeSession() = VouchFixture.close()

    @Test
    fun `the flow's logs modal opens the logs screen, which shows the logged lines and sends them`() {
        run.host.sdk.prove(run.host, ProveConfig("0b8f2d6a-3c4e-4a1b-8d9f-2e3f4a5b6c7d", "${run.backend.origin}/webhook")) {}
        val flow = run.launchFlow()
        run.waitUntil { run.content is BrowsingState }
        val requestId = flow.viewModel.currentConfig!!.requestId.toString()
        VouchLog.logInfo("a line for the logs screen")
        flow.viewModel.showFenteNia()
        run.waitUntil { "close" in run.texts() }
        run.click("close")

        val intent = shadowOf(flow).nextStartedActivity
        assertEquals(requestId, intent.getStringExtra("requestId"))
        val logs = Robolectric.buildActivity(FenteNiaActivity::class.java, intent).setup().get()
        assertTrue(run.texts(logs).any { "a line for the logs screen" in it })

        run.click(send, logs)
        run.waitUntil { run.backend.logUploads.values.any { it["proofRequestId"].asString == requestId } }
        val id = run.backend.logUploads.entries.single { it.value["proofRequestId"].asString == requestId }.key
        run.waitUntil { strings.fenteNiaUploadSuccess(id) in run.texts(logs) }
    }

    @Test
    fun `an upload the backend refuses shows the error text`() {
        run.host.sdk.setHostAppInfo(run.host)
        // Opened with no request id: the backend takes no logs without one.
        val logs = Robolectric.buildActivity(FenteNiaActivity::class.java).setup().get()
        run.click(send, logs)
        run.waitUntil { strings.fenteNiaUploadErrorBadRequest() in run.texts(logs) }
    }
}
