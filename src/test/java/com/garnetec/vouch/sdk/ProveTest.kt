package com.garnetec.vouch.sdk

import app.proving.state.BrowsingState
import app.webview.ShadowServiceWorkerController
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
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
        run.waitUntil { run.content is BrowsingState }
    }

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
    }
}
