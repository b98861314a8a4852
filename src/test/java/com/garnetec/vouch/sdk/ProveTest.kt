package com.garnetec.vouch.sdk

import app.proving.state.BrowsingState
import app.webview.ShadowServiceWorkerController
import com.garnetec.vouch.sdk.telemetry.LogLevel
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** prove() from the start's host activity through the proving flow, against the stand-in backend and library. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowServiceWorkerController::class])
class ProveTest {
    private val run = FlowRun()
    private val backend = run.backend
    private val results = mutableListOf<IxbelioRequestSdkResult>()

    @After
    fun closeSession() = VouchFixture.close()

    private fun prove(dataSourceId: String) {
        run.host.sdk.prove(run.host, ProveConfig(dataSourceId, "${backend.origin}/webhook")) { results += it }
        run.launchFlow()
        run.waitUntil { run.content is BrowsingState || run.flow.isFinishing }
    }

    private val strings = ResourceStringsProvider(run.host)
    private val tryAgain = run.host.getString(R.string.proving_error_try_again_button_title)
    private val sendLogs = run.host.getString(R.string.proving_error_send_logs_button_title)

    private fun site(dataSourceId: String) = "${backend.origin}/site/$dataSourceId/"

    @Test
    fun `a good data source is proven from its page and prove() answers Success with the request id`() {
        val dataSource = "0b8f2d6a-3c4e-4a1b-8d9f-2e3f4a5b6c7d"
        prove(dataSource)
        run.page(site(dataSource))
        // Once the page shows, the backend's English locale has replaced the bundled disclaimer.
        run.waitUntil { "The stand-in bank never sees your password." in run.texts() }
        run.page(site(dataSource), "api/account", "api/statement")
        run.post("""{"type":"ReuploadAttachment","payload":{"url":"${site(dataSource)}api/statement","fileName":"statement.json","mime":"application/json","ixbelioUrl":null}}""")
        run.waitUntil { run.flow.isFinishing }
        assertNotNull(run.notification)
        run.returnResult()

        val requestId = run.flow.viewModel.currentConfig!!.requestId
        assertEquals(listOf(IxbelioRequestSdkResult.Success(requestId)), results)
        assertEquals(2, backend.proofRequests.getValue(requestId.toString()).webProofs!!.asJsonArray.size())
        assertEquals(URL("${site(dataSource)}api/statement").readText(), String(backend.sinkUploads.getValue("statement")))
        val events = backend.telemetry.filter { it.get("requestId")?.asString == requestId.toString() }.map { it.get("event").asString }
        assertEquals("SDK_STARTING", events.first())
        assertTrue(events.containsAll(listOf("IXBELIO_STARTED", "UPLOAD_FINISHED", "IXBELIO_FINISHED")))
        // Without verbose logging, the logs that an upload would send hold no proof transcript.
        assertFalse(VouchFixture.getLogger()!!.getFormattedLogs(LogLevel.ALL).any { "1234.56" in it })
    }

    @Test
    fun `an invalid urlFilter shows the misconfiguration error without try again, send logs opens the logs and leaving answers Canceled`() {
        prove("4c3b2a19-8e7d-4f6c-a5b4-c3d2e1f0a9b8")
        run.waitUntil { strings.matcherConfigurationErrorTitle in run.texts() }
        assertFalse(tryAgain in run.texts())

        run.click(sendLogs)
        run.waitUntil { run.host.getString(R.string.log_preview_title) in run.texts() }
        run.flow.onBackPressedDispatcher.onBackPressed()
        run.returnResult()

        assertEquals(listOf(IxbelioRequestSdkResult.Canceled(run.flow.viewModel.currentConfig!!.requestId)), results)
    }

    @Test
    fun `the page's overlay times out into an error whose try again reloads the page, and a refused proof shows the upload error with try again`() {
        val dataSource = "9a8b7c6d-5e4f-4a3b-9c2d-1e0f9a8b7c6d"
        prove(dataSource)
        run.page(site(dataSource))
        val webView = run.webView
        run.post("""{"type":"OpenOverlay","payload":{"text":"Reading your balance","withVouchLogo":true,"timeout":1000}}""")
        run.waitUntil { "Reading your balance" in run.texts() }
        run.waitUntil { strings.ixbelioTimeoutErrorTitle in run.texts() }
        // Blanked, so that loading the start page again shows.
        webView.loadUrl("about:blank")

        run.click(tryAgain)
        run.waitUntil { webView.url == site(dataSource) }
        run.page(site(dataSource))
        run.page(site(dataSource), "api/account")
        run.waitUntil { strings.ixbelioUploadUndocumentedTitle in run.texts() }
        val requestId = run.flow.viewModel.currentConfig!!.requestId.toString()
        fun errors() = backend.telemetry.count { it.get("requestId")?.asString == requestId && it.get("event").asString == "IXBELIO_ERROR" }
        run.waitUntil { errors() == 1 }

        // Try again uploads the same proof once more, and the backend refuses it again.
        run.click(tryAgain)
        run.waitUntil { errors() == 2 }
        assertEquals(null, backend.proofRequests.getValue(requestId).webProofs)
    }
}
