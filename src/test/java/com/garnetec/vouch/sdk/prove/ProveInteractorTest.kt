package com.garnetec.vouch.sdk.prove

import android.os.Looper
import app.device.RamInfoProvider
import app.ixbelio.IxbelioComplete
import app.ixbelio.IxbelioProgress
import app.matcher.ConfigSuccess
import app.matcher.Failure
import app.matcher.MatcherSession
import app.matcher.RequestMatchedEvent
import app.prove.ConfigurationFailure
import app.prove.ConfigurationSuccess
import app.prove.NoOpProgressObserver
import app.prove.ProverSession
import app.webview.RequestTrackerImpl
import app.webview.ReuploadAttachment
import backend.StandInBackend
import com.garnetec.vouch.sdk.api.defaultApi
import com.garnetec.vouch.sdk.prove.convert.parseRange
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.match.RequestMatcher
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.prove.model.Header
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.prove.model.RequestAttachment
import com.garnetec.vouch.sdk.prove.model.Response
import com.garnetec.vouch.sdk.prove.repositories.IxbelioResultRepository
import com.garnetec.vouch.sdk.prove.service.ProveServiceViewModel
import com.garnetec.vouch.sdk.telemetry.AppInfo
import com.garnetec.vouch.sdk.telemetry.TelemetryInteractor
import com.garnetec.vouch.sdk.telemetry.UploadLogsInteractor
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uniffi.prover.initializeTokioNetworkService
import uniffi.prover.initializeTokioProver
import uniffi.prover.wrapTokioNetworkService

/** ProveInteractor and RequestMatcher built as VouchFixture builds them, over the stand-in library and backend. */
@RunWith(RobolectricTestRunner::class)
class ProveInteractorTest {
    private val backend = StandInBackend().start()
    private val context = RuntimeEnvironment.getApplication()
    private val strings = ResourceStringsProvider(context)
    private val network = initializeTokioNetworkService()
    private val appInfo = AppInfo("session", "user", "app.host", "1.0", "1", "test", "Android", "15", "Pixel", "1.0.0")
    private val api = backend.defaultApi(API_KEY)
    private val apiInteractor = ProveApiInteractor(api, strings, ::parseRange)
    private val results = IxbelioResultRepository()
    private val prover = RequestProver(ProverSession { initializeTokioProver(it, network) }, strings, Dispatchers.IO, false)
    private val reuploader = AttachmentReuploader(network, strings, Dispatchers.IO)
    private val telemetryInteractor = TelemetryInteractor(api, appInfo)
    private val uploadLogs = UploadLogsInteractor(appInfo, api, RamInfoProvider(context), null, strings)
    private val interactor = ProveInteractor(prover, reuploader, apiInteractor, telemetryInteractor, uploadLogs, results)
    private val config: ProofRequestConfiguration = runBlocking {
        val params = FetchConfigParams(
            REQUEST_ID, CUSTOMER, DATA_SOURCE, null, null, null,
            uploadWebProof = true, showVouchBranding = true, apiKey = API_KEY,
        )
        apiInteractor.createProofRequest(params)
        (apiInteractor.getProofRequestConfig(params) as app.prove.ConfigSuccess).config
    }

    @After
    fun stop() = backend.close()

    /** The request as the WebView hands it on: the site's own response to a GET of its API. */
    private fun sniffed(name: String, attachment: RequestAttachment? = null): Request.HttpRequest {
        val url = "${backend.origin}/site/$DATA_SOURCE/api/$name"
        val body = URL(url).readText()
        val headers = listOf(Header("Accept", "application/json"))
        val response = Response(listOf(Header("Content-Type", "application/json")), body)
        return Request.HttpRequest(url, "GET", headers, "2024-05-02T10:00:00Z", "", response, false, attachment)
    }

    private fun telemetry() = backend.telemetry.map { it.get("event").asString }

    @Test
    fun `matched requests are proven, the attachment re-uploaded and the web proofs uploaded`() = runBlocking {
        val matcher = RequestMatcher(strings, MatcherSession(Dispatchers.IO, wrapTokioNetworkService(network)), RequestTrackerImpl())
        val events = mutableListOf<RequestMatchedEvent>()
        matcher.onRequestMatched = { synchronized(events) { events += it } }
        assertTrue(matcher.configure(config.notarizations) is ConfigSuccess)

        assertNull(matcher.matches(sniffed("account")))
        assertNull(matcher.matches(sniffed("statement")))
        val statementUrl = "${backend.origin}/site/$DATA_SOURCE/api/statement"
        val matches = matcher.addReuploadAttachment(ReuploadAttachment(statementUrl, "statement.json", "application/json", statementUrl))!!
        assertEquals(listOf(false, true), events.map { it.requiresAttachment })

        assertEquals(ConfigurationSuccess(config), interactor.prove(config, matches, NoOpProgressObserver))

        val webProofs = backend.proofRequests.getValue(REQUEST_ID).webProofs!!.asJsonArray
        assertEquals(2, webProofs.size())
        assertTrue(webProofs[0].asJsonObject.getAsJsonObject("decodedTranscript").get("recv").asString.contains("1234.56"))
        assertEquals(URL(statementUrl).readText(), String(backend.sinkUploads.getValue("statement")))
        assertEquals(matches, results.getIxbelioResult(config.requestId)!!.requestMatches)
        assertEquals(listOf("UPLOAD_STARTED", "UPLOAD_FINISHED", "IXBELIO_FINISHED"), telemetry())
    }

    @Test
    fun `a matcher config the library refuses names each invalid pattern`() {
        val matcher = RequestMatcher(strings, MatcherSession(Dispatchers.IO, wrapTokioNetworkService(network)), RequestTrackerImpl())
        val broken = config.notarizations.map { it.copy(urlFilter = "(") }

        val failure = matcher.configure(broken) as Failure

        assertEquals(2, failure.message.lines().size)
        assertTrue(failure.message.lines().all { it.startsWith("InvalidUrlPattern: ") })
    }

    @Test
    fun `a prover error is shown with its title and message, and nothing is uploaded`() = runBlocking {
        val noResponse = RequestMatch(sniffed("account").copy(response = null), config.notarizations[0], emptyList())

        val result = interactor.prove(config, listOf(noResponse), NoOpProgressObserver)

        val expected = ConfigurationFailure(strings.ixbelioTranscriptWrongResponseTitle, strings.ixbelioTranscriptWrongResponseSubtitle, false)
        assertEquals(expected, result)
        assertNull(backend.proofRequests.getValue(REQUEST_ID).webProofs)
        assertEquals(listOf("IXBELIO_ERROR"), telemetry())
        assertEquals(1, backend.logUploads.size)
    }

    @Test
    fun `a failed re-upload stops before the web proof upload`() = runBlocking {
        val missing = "${backend.origin}/site/$DATA_SOURCE/api/missing"
        val request = sniffed("statement", RequestAttachment(missing, "statement.json", "application/json", null))

        val result = interactor.prove(config, listOf(RequestMatch(request, config.notarizations[1], emptyList())), NoOpProgressObserver)

        val message = strings.getIxbelioAttachmentUploadStatusCodeErrorSubtitle(404)
        assertEquals(ConfigurationFailure(strings.ixbelioAttachmentUploadErrorTitle, message, true), result)
        assertNull(backend.proofRequests.getValue(REQUEST_ID).webProofs)
        assertEquals(listOf("UPLOAD_STARTED", "UPLOAD_ERROR", "IXBELIO_ERROR"), telemetry())
    }

    @Test
    fun `a rejected web proof upload is a failure and no result is stored`() = runBlocking {
        val unknown = config.copy(requestId = UUID.randomUUID())

        val result = interactor.prove(unknown, listOf(RequestMatch(sniffed("account"), config.notarizations[0], emptyList())), NoOpProgressObserver)

        val expected = ConfigurationFailure(strings.ixbelioUploadUndocumentedTitle, strings.getIxbelioUploadUndocumentedSubtitle(404), true)
        assertEquals(expected, result)
        assertNull(results.getIxbelioResult(unknown.requestId))
    }

    @Test
    fun `the service view model proves in the background and ends complete`() {
        val viewModel = ProveServiceViewModel(prover, reuploader, apiInteractor, telemetryInteractor, uploadLogs, results, strings)
        val match = RequestMatch(sniffed("account"), config.notarizations[0], emptyList())

        viewModel.processIxbelioRequests(config, IxbelioProgress(listOf(match)))

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value !is IxbelioComplete && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(IxbelioComplete(config.requestId), viewModel.state.value)
        assertEquals(1, backend.proofRequests.getValue(REQUEST_ID).webProofs!!.asJsonArray.size())
        assertEquals(listOf(match), results.getIxbelioResult(config.requestId)!!.requestMatches)
    }

    private companion object {
        const val CUSTOMER = "5e0c7a4e-2b1d-4f7a-9c3e-1a2b3c4d5e6f"
        const val API_KEY = "standin-key-5e0c7a4e"
        const val DATA_SOURCE = "0b8f2d6a-3c4e-4a1b-8d9f-2e3f4a5b6c7d"
        const val REQUEST_ID = "11111111-2222-3333-4444-555555555555"
    }
}
