package com.garnetec.vouch.sdk.telemetry

import app.device.FailureResult
import app.device.RamInfoProvider
import backend.StandInBackend
import com.garnetec.vouch.sdk.api.defaultApi
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UploadLogsInteractorTest {
    private val backend = StandInBackend().start()
    private val context = RuntimeEnvironment.getApplication()
    private val strings = ResourceStringsProvider(context)
    private val appInfo = AppInfo("session", "user", "app.host", "1.0", "1", "test", "Android", "15", "Pixel", "1.0.0")
    private val interactor = UploadLogsInteractor(appInfo, backend.defaultApi(), RamInfoProvider(context), null, strings)

    @After
    fun stop() = backend.close()

    @Test
    fun `uploaded logs are answered with the id the backend gave them`() = runBlocking {
        val result = interactor.uploadLogs("0b8f2d6a-3c4e-4a1b-8d9f-2e3f4a5b6c7d", performFullLogUpload = true)

        val (id, body) = backend.logUploads.entries.single()
        assertEquals(strings.fenteNiaUploadSuccess(id), result.text)
        assertEquals("Logger uninitialized.", body.get("logs").asString)
    }

    @Test
    fun `a rejected upload shows the bad request text`() = runBlocking {
        val result = interactor.uploadLogs("", performFullLogUpload = false)

        assertTrue(result is FailureResult)
        assertEquals(strings.fenteNiaUploadErrorBadRequest(), result.text)
    }
}
