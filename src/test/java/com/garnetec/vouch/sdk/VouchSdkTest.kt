package com.garnetec.vouch.sdk

import android.app.Activity
import com.garnetec.vouch.sdk.telemetry.LogLevel
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import example.HostActivity
import example.StandIn
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK as the host app of the start runs it: one host activity, the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class VouchSdkTest {
    private val backend = StandIn.backend
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private val config = ProveConfig(StandIn.dataSourceId, "${backend.origin}/webhook")

    // The SDK's session state is process-wide; each test starts from a closed one.
    @After
    fun closeSession() = VouchFixture.close()

    private fun sdk(customerId: String = StandIn.customerId, apiKey: String = StandIn.apiKey) =
        VouchSdk(host, customerId, apiKey)

    @Test
    fun `initialize accepts a known customer and answers an unknown one or a wrong key with its message`() = runBlocking {
        val strings = ResourceStringsProvider(host)

        assertEquals(InitializeSdkResult.Success, sdk().initialize(host))
        assertEquals(
            InitializeSdkResult.Failure(strings.createProofRequestNotFoundErrorMessage),
            sdk(customerId = UUID.randomUUID().toString()).initialize(host),
        )
        assertEquals(
            InitializeSdkResult.Failure(strings.createProofRequestUnauthorizedErrorMessage),
            sdk(apiKey = "not-the-key").initialize(host),
        )
    }

    @Test
    fun `host app info keeps one user id across SDK instances and the native logger holds VouchLog's lines`() {
        val first = sdk()
        first.setHostAppInfo(host)
        val userId = VouchFixture.getAppInfo().userId
        // close() drops the id held in memory, so the second instance reads it back from the preferences.
        first.close()
        sdk().setHostAppInfo(host)
        VouchLog.logInfo("host app says hello")

        assertEquals(userId, VouchFixture.getAppInfo().userId)
        assertTrue(VouchFixture.getLogger()!!.getFormattedLogs(LogLevel.ALL).any { "host app says hello" in it })
    }

    @Test
    fun `prove needs initialize, and close waits until a pending prove has answered`() {
        val results = mutableListOf<IxbelioRequestSdkResult>()
        val sdk = sdk()
        sdk.prove(host, config) { results += it }
        assertEquals(listOf(IxbelioRequestSdkResult.Failure(null, VouchSdk.UNINITIALIZED_MESSAGE)), results)

        runBlocking { sdk.initialize(host) }
        sdk.prove(host, config) { results += it }
        val refused = assertThrows(IllegalStateException::class.java) { sdk.close() }
        assertEquals(VouchSdk.CLOSE_IN_PROGRESS_MESSAGE, refused.message)

        // The proving flow is left without a result.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(IxbelioRequestSdkResult.Canceled(null), results.last())
        sdk.close()
    }
}
