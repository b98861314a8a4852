package com.garnetec.vouch.sdk.prove

import app.model.NotaryConfig
import app.prove.ConfigFailure
import app.prove.ConfigSuccess
import app.prove.CustomerFailure
import app.prove.CustomerSuccess
import app.prove.MessageFailure
import app.prove.ProofPending
import app.prove.RequestIdSuccess
import app.prove.TitledFailure
import backend.StandInBackend
import com.garnetec.vouch.sdk.api.defaultApi
import com.garnetec.vouch.sdk.prove.model.EstimateResponseSize
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.prove.model.IxbelioMode
import com.garnetec.vouch.sdk.prove.model.WebProof
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uniffi.prover_common_v2_1.getCurrentNotaryVersion

@RunWith(RobolectricTestRunner::class)
class ProveApiInteractorTest {
    private val backend = StandInBackend().start()
    private val strings = ResourceStringsProvider(RuntimeEnvironment.getApplication())

    private fun interactor(apiKey: String = API_KEY) = ProveApiInteractor(backend.defaultApi(apiKey), strings) { range ->
        uniffi.networking.parseRange(range).let { it.start?.toInt() to it.end?.toInt() }
    }

    private fun params(requestId: String = REQUEST_ID) = FetchConfigParams(
        requestId, CUSTOMER, WEB_DATA_SOURCE, null, null, null,
        uploadWebProof = true, showVouchBranding = true, apiKey = API_KEY, languageCode = "pl-PL",
    )

    @After
    fun stop() = backend.close()

    @Test
    fun `the customer is read with its own key and refused with another`() = runBlocking {
        assertEquals("Stand-in Lender", (interactor().getCustomer(CUSTOMER) as CustomerSuccess).customer.name)
        assertEquals(CustomerFailure(strings.createProofRequestUnauthorizedErrorMessage), interactor("other").getCustomer(CUSTOMER))
    }

    @Test
    fun `a proof request is created under the chosen id, which cannot be taken twice`() = runBlocking {
        assertEquals(RequestIdSuccess(UUID.fromString(REQUEST_ID)), interactor().createProofRequest(params()))
        assertEquals(MessageFailure(strings.createProofRequestConflictErrorMessage), interactor().createProofRequest(params()))
    }

    @Test
    fun `the config maps the data source and its ixbelios, and an unknown request is not found`() = runBlocking {
        interactor().createProofRequest(params())
        val config = (interactor().getProofRequestConfig(params()) as ConfigSuccess).config

        assertEquals(listOf(URI(backend.origin).host), config.datasource.hostAllowList)
        assertEquals("saldo konta", config.datasource.subject)
        assertEquals(listOf(IxbelioMode.Proxy, IxbelioMode.Mpc), config.notarizations.map { it.mode })
        assertEquals(EstimateResponseSize.EstimateResponseSizeMax, config.notarizations[1].tweaks.estimateResponseSize)
        assertEquals(0, config.notarizations[1].tweaks.attachmentReupload?.byteRangeStart)
        assertEquals(getCurrentNotaryVersion(), backend.proofRequests.getValue(REQUEST_ID).notaryVersion)
        val unknown = params(UUID.randomUUID().toString())
        assertEquals(ConfigFailure(strings.fetchConfigNotFoundErrorMessage), interactor().getProofRequestConfig(unknown))
    }

    @Test
    fun `web proofs are taken once and a second upload is final`() = runBlocking {
        interactor().createProofRequest(params())
        val config = (interactor().getProofRequestConfig(params()) as ConfigSuccess).config
        val proofs = listOf(WebProof("GET /api/account", "{}", "presentation", NotaryConfig("notary.test", null, 7047, "2.1", false)))

        assertTrue(interactor().uploadWebProof(config, proofs) is ProofPending)
        val stored = backend.proofRequests.getValue(REQUEST_ID).webProofs!!.asJsonArray[0].asJsonObject
        assertEquals("http://notary.test:7047/", stored.getAsJsonObject("presentationJson").getAsJsonObject("meta").get("notaryUrl").asString)
        val expected = TitledFailure(strings.ixbelioUploadRequestIdTakenTitle, strings.ixbelioUploadRequestIdTakenSubtitle, false)
        assertEquals(expected, interactor().uploadWebProof(config, proofs))
    }

    private companion object {
        const val CUSTOMER = "5e0c7a4e-2b1d-4f7a-9c3e-1a2b3c4d5e6f"
        const val API_KEY = "standin-key-5e0c7a4e"
        const val WEB_DATA_SOURCE = "0b8f2d6a-3c4e-4a1b-8d9f-2e3f4a5b6c7d"
        const val REQUEST_ID = "11111111-2222-3333-4444-555555555555"
    }
}
