package com.garnetec.vouch.sdk.video

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.media.projection.IMediaProjection
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import backend.StandInBackend
import com.garnetec.vouch.sdk.video.VideoVerificationViewModel.Effect
import com.google.gson.JsonObject
import java.io.File
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the screen capture consent hands back: a projection binder, here one that does nothing (also used by the flow test). */
internal fun screenCaptureGrant(): Intent {
    val projection = Proxy.newProxyInstance(IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, _ ->
        when (method.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            else -> null
        }
    } as IMediaProjection
    val binder = Binder().apply { attachInterface(projection, "android.media.projection.IMediaProjection") }
    return Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder) })
}

@RunWith(RobolectricTestRunner::class)
class VideoVerificationViewModelTest {
    private val backend = StandInBackend().start()
    private val requestId = UUID.randomUUID().toString()
    private val app = RuntimeEnvironment.getApplication()
    private val video = ByteArray(100_000) { it.toByte() }

    @After
    fun stop() = backend.close()

    /** A view model for a proof request of the stand-in's video data source, its config loaded. */
    private fun readyViewModel(): VideoVerificationViewModel {
        val body = JsonObject().apply { addProperty("redirectBackUrl", "https://customer.example/back") }
        backend.proofRequests[requestId] = StandInBackend.ProofRequest(UUID.randomUUID().toString(), VIDEO_SOURCE, body)
        val viewModel = VideoVerificationViewModel(requestId, VideoVerificationAPI(backend.origin))
        viewModel.clipPreparing()
        assertEquals("Keep the balance visible for three seconds", viewModel.await<VideoVerificationState.Ready>().statusText)
        return viewModel
    }

    private inline fun <reified T : VideoVerificationState> VideoVerificationViewModel.await(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (state.value !is T && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return state.value as? T ?: throw AssertionError("state is ${state.value}, not ${T::class.simpleName}")
    }

    private fun VideoVerificationViewModel.nextEffect() = runBlocking { withTimeout(1_000) { effects.first() } }

    @Test
    fun `a screen recording is uploaded to the AI service and the verification completes`() {
        val service = Robolectric.setupService(ScreenCaptureService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ScreenCaptureService::class.java), service.onBind(null))
        val viewModel = readyViewModel()
        val recorder = VideoRecordingManager(app, viewModel::onRecordingResult).apply { bind() }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.await<VideoVerificationState.Ready>().data.onStartClick()
        assertEquals(Effect.Record(StartRecordingCommand.INSTANCE), viewModel.nextEffect())
        recorder.startRecording(Activity.RESULT_OK, screenCaptureGrant())
        viewModel.await<VideoVerificationState.Recording>().data.onStopClick()
        assertEquals(Effect.Record(StopRecordingCommand.INSTANCE), viewModel.nextEffect())
        // Robolectric's MediaRecorder encodes nothing: the test writes what the encoder would have.
        File(app.cacheDir, "recording.mp4").writeBytes(video)
        recorder.stopRecording()
        val completed = viewModel.await<VideoVerificationState.Completed>()

        assertEquals(5, completed.countdown)
        assertEquals(video.size, backend.proofRequests.getValue(requestId).uploads.single().get("size").asInt)
        assertTrue(backend.telemetry.any { it.get("eventType")?.asString == "video_recording_uploaded" })
    }

    @Test
    fun `an upload with a token the AI service does not know ends in the error state`() {
        val viewModel = readyViewModel()
        backend.proofRequests.getValue(requestId).video!!.addProperty("uploadToken", "revoked")
        val recording = File(app.cacheDir, "recording.mp4").apply { writeBytes(video) }
        viewModel.onRecordingResult(ReadyState2(recording))
        val error = viewModel.await<VideoVerificationState.Error>()

        assertTrue(error.errorMessage, error.errorMessage.startsWith("HTTP 401"))
        assertTrue(backend.proofRequests.getValue(requestId).uploads.isEmpty())
    }

    private companion object {
        const val VIDEO_SOURCE = "7d6c5b4a-3f2e-4d1c-9b8a-7f6e5d4c3b2a"
    }
}
