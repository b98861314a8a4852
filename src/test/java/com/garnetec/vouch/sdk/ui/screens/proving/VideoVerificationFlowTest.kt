package com.garnetec.vouch.sdk.ui.screens.proving

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.garnetec.vouch.sdk.IxbelioRequestSdkResult
import com.garnetec.vouch.sdk.ProveConfig
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.VouchFixture
import com.garnetec.vouch.sdk.rewireComposeFrames
import com.garnetec.vouch.sdk.video.ScreenCaptureService
import com.garnetec.vouch.sdk.video.VideoVerificationState
import com.garnetec.vouch.sdk.video.screenCaptureGrant
import example.HostActivity
import example.StandIn
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Video verification as a host app runs it: prove() for a video data source of the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class VideoVerificationFlowTest {
    private val backend = StandIn.backend
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private val results = mutableListOf<IxbelioRequestSdkResult>()
    private val video = ByteArray(100_000) { (it * 7).toByte() }
    private lateinit var flowRequest: Intent
    private lateinit var flow: ProvingFlowActivity

    @Before
    fun screenCaptureService() {
        // Paused, frames come only as the clock advances, so the spinners cannot loop forever.
        ShadowChoreographer.setPaused(true)
        rewireComposeFrames()
        val service = Robolectric.setupService(ScreenCaptureService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ScreenCaptureService::class.java), service.onBind(null))
    }

    @After
    fun closeSession() = VouchFixture.close()

    /** prove() from the host; the system starts the proving flow it asks for. */
    private fun prove(dataSourceId: String): VideoVerificationState.Ready {
        runBlocking { host.sdk.initialize(host) }
        host.sdk.prove(host, ProveConfig(dataSourceId, "${backend.origin}/webhook")) { results += it }
        flowRequest = shadowOf(host).nextStartedActivityForResult.intent
        flow = Robolectric.buildActivity(ProvingFlowActivity::class.java, flowRequest).setup().get()
        return await()
    }

    private val requestId get() = flow.viewModel.currentConfig!!.requestId.toString()

    /** Lets the main looper and its clock run until [condition] holds, then one more frame so the screen shows it. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no $what; video state ${flow.viewModel.videoVerifier?.state?.value}" }
            shadowOf(flow.mainLooper).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        shadowOf(flow.mainLooper).idleFor(Duration.ofMillis(100))
    }

    private inline fun <reified T : VideoVerificationState> await(): T {
        waitUntil(T::class.simpleName!!) { flow.viewModel.videoVerifier?.state?.value is T }
        return flow.viewModel.videoVerifier?.state?.value as T
    }

    private fun semantics() = (flow.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        .let { it as RootForTest }.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun texts() = semantics().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(id: Int) = semantics().first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(id) }
    }.config[SemanticsActions.OnClick].action!!()

    /** Start, the screen capture consent granted, stop: the recorder has written [video]. */
    private fun record(openTarget: Boolean = false) {
        click(R.string.video_verification_start_button)
        shadowOf(flow.mainLooper).idle()
        val consent = shadowOf(flow).nextStartedActivityForResult
        shadowOf(flow).receiveResult(consent.intent, Activity.RESULT_OK, screenCaptureGrant())
        shadowOf(flow).clearNextStartedActivities()
        await<VideoVerificationState.Recording>()
        if (openTarget) click(R.string.video_verification_open_instagram_button)
        shadowOf(flow.mainLooper).idle()
        // Robolectric's MediaRecorder encodes nothing: the test writes what the encoder would have.
        File(app.cacheDir, "recording.mp4").writeBytes(video)
        click(R.string.video_verification_stop_button)
    }

    private fun View.textureViews(): List<TextureView> = when (this) {
        is TextureView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textureViews() }
        else -> emptyList()
    }

    private fun hostResult(): IxbelioRequestSdkResult {
        shadowOf(host).receiveResult(flowRequest, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        return results.single()
    }

    @Test
    fun `the recording is uploaded with its meta, the request completes and the countdown returns to the host`() {
        val ready = prove(VIDEO)
        assertNull(ready.instructionVideoUrl)
        assertTrue(flow.window.decorView.textureViews().isNotEmpty())
        assertTrue(texts().contains("Keep the balance visible for three seconds"))

        record(openTarget = true)
        val target = shadowOf(flow).nextStartedActivity
        assertEquals("instagram://camera" to "com.instagram.android", target.data.toString() to target.`package`)
        assertEquals(5, await<VideoVerificationState.Completed>().countdown)
        val upload = backend.proofRequests.getValue(requestId).uploads.single()
        assertEquals(MessageDigest.getInstance("SHA-256").digest(video).joinToString("") { "%02x".format(it) }, upload.get("sha256").asString)
        assertEquals(VIDEO, upload.getAsJsonObject("meta").getAsJsonObject("dataSource").get("id").asString)
        assertTrue(texts().contains(app.getString(R.string.video_verification_returning_countdown, 5)))

        waitUntil("return when the countdown runs out") { flow.isFinishing }
        assertEquals("standin-lender://proof/done", shadowOf(flow).nextStartedActivity.data.toString())
        assertEquals(IxbelioRequestSdkResult.Success(flow.viewModel.currentConfig!!.requestId), hostResult())
    }

    @Test
    fun `a rejected upload shows the error, and try again records and uploads again`() {
        prove(VIDEO)
        // The AI service no longer takes the token the config handed out.
        backend.proofRequests.getValue(requestId).video!!.addProperty("uploadToken", "rotated")
        record()
        val error = await<VideoVerificationState.Error>()
        assertTrue(error.errorMessage, error.errorMessage.startsWith("HTTP 401"))
        assertTrue(texts().containsAll(listOf(app.getString(R.string.video_verification_failed_title), error.errorMessage)))

        click(R.string.video_verification_try_again_button)
        await<VideoVerificationState.Ready>()
        record()
        await<VideoVerificationState.Completed>()
        assertEquals(video.size, backend.proofRequests.getValue(requestId).uploads.single().get("size").asInt)
    }

    @Test
    fun `a proof request still in progress after the upload shows the partial state`() {
        prove(REVIEWED_BY_HAND)
        record()
        // While the state is polled the upload shows as done.
        waitUntil("upload") { backend.proofRequests.getValue(requestId).uploads.isNotEmpty() }
        // The percentage is drawn on a canvas: the screen's text is the title.
        assertEquals(1.0, await<VideoVerificationState.Uploading>().progress, 0.0)
        assertTrue(texts().contains(app.getString(R.string.video_verification_uploading_title)))
        await<VideoVerificationState.Partial>()
        assertTrue(texts().contains(app.getString(R.string.video_verification_still_processing_title)))
        assertEquals("InProgress", backend.proofRequests.getValue(requestId).status)

        click(R.string.video_verification_return_to_app_button)
        waitUntil("return") { flow.isFinishing }
        assertEquals(IxbelioRequestSdkResult.Success(flow.viewModel.currentConfig!!.requestId), hostResult())
    }

    private companion object {
        const val VIDEO = "7d6c5b4a-3f2e-4d1c-9b8a-7f6e5d4c3b2a"
        const val REVIEWED_BY_HAND = "3e2d1c0b-9a8f-4e7d-8c6b-5a4f3e2d1c0b"
    }
}
