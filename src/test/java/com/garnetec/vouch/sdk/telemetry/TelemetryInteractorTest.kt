package com.garnetec.vouch.sdk.telemetry

import backend.StandInBackend
import com.garnetec.vouch.sdk.api.defaultApi
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TelemetryInteractorTest {
    private val backend = StandInBackend().start()

    @After
    fun stop() = backend.close()

    @Test
    fun `an event carries its ids and the session metadata`() = runBlocking {
        val appInfo = AppInfo("session-1", "user-1", "app.host", "1.0", "1", "test", "Android", "15", "Pixel", "1.0.0")
        val params = FetchConfigParams(
            "11111111-2222-3333-4444-555555555555", "5e0c7a4e-2b1d-4f7a-9c3e-1a2b3c4d5e6f", null, null, null, null,
            uploadWebProof = true, showVouchBranding = true,
        )

        TelemetryInteractor(backend.defaultApi(), appInfo).sendSdkStartingEvent(params)

        val event = backend.telemetry.single()
        assertEquals("SDK_STARTING", event.get("event").asString)
        assertEquals(params.customerId, event.get("customerId").asString)
        assertEquals("session-1", event.getAsJsonObject("metadata").get("deviceSessionId").asString)
    }
}
