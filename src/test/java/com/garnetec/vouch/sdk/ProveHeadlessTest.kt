package com.garnetec.vouch.sdk

import app.proving.state.BrowsingState
import app.webview.ShadowServiceWorkerController
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** proveHeadless() from the start's host activity: download, sniff in the proving flow's screen, prove in process. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowServiceWorkerController::class])
class ProveHeadlessTest {
    private val run = FlowRun()
    private val progress = mutableListOf<HeadlessProgress>()

    @After
    fun closeSession() = VouchFixture.close()

    private fun proveHeadless(params: CreateProofRequestParams): Deferred<ProveResult> =
        MainScope().async { run.host.sdk.proveHeadless(run.host, params) { progress += it } }

    @Test
    fun `the stand-in data source is downloaded, sniffed and proven, and proveHeadless answers Success`() {
        val dataSource = "0b8f2d6a-3c4e-4a1b-8d9f-2e3f4a5b6c7d"
        val site = "${run.backend.origin}/site/$dataSource/"
        val params = CreateProofRequestParams(datasourceId = dataSource, webhookUrl = "${run.backend.origin}/webhook")
        val result = proveHeadless(params)
        run.waitUntil { shadowOf(run.host).peekNextStartedActivityForResult() != null }
        run.launchFlow()
        run.waitUntil { run.content is BrowsingState }

        run.page(site)
        run.page(site, "api/account", "api/statement")
        run.post("""{"type":"ReuploadAttachment","payload":{"url":"${site}api/statement","fileName":"statement.json","mime":"application/json","ixbelioUrl":null}}""")
        run.waitUntil { run.flow.isFinishing }
        run.returnResult()
        run.waitUntil { result.isCompleted }

        assertEquals(params.id, (result.getCompleted() as ProveResult.Success).proofRequest.id.toString())
        assertEquals(HeadlessProgress.entries, progress)
        assertEquals(2, run.backend.proofRequests.getValue(params.id).webProofs!!.asJsonArray.size())
        // Sniffing only: the proving service is never started.
        assertNull(run.notification)
    }

    @Test
    fun `an unknown data source fails after downloading, and finishing the screen without a match fails as cancelled`() {
        val unknown = proveHeadless(CreateProofRequestParams(datasourceId = UUID.randomUUID().toString()))
        run.waitUntil { unknown.isCompleted }
        assertEquals(listOf(HeadlessProgress.DOWNLOADING_CONFIG), progress)
        assertNull(shadowOf(run.host).peekNextStartedActivityForResult())

        progress.clear()
        val params = CreateProofRequestParams(datasourceId = "0b8f2d6a-3c4e-4a1b-8d9f-2e3f4a5b6c7d")
        val cancelled = proveHeadless(params)
        run.waitUntil { shadowOf(run.host).peekNextStartedActivityForResult() != null }
        run.launchFlow()
        run.waitUntil { run.content is BrowsingState }
        run.flow.finish()
        run.returnResult()
        run.waitUntil { cancelled.isCompleted }

        assertEquals(ProveResult.Failure(VouchSdkError(UUID.fromString(params.id), "Flow cancelled by user")), cancelled.getCompleted())
        assertEquals(listOf(HeadlessProgress.DOWNLOADING_CONFIG, HeadlessProgress.SNIFFING_REQUESTS), progress)
    }
}
