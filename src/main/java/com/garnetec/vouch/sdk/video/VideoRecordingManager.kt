package com.garnetec.vouch.sdk.video

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Binds to [ScreenCaptureService] (ServiceConnectionImpl sets [captureService] and hands the service
 * a ServiceHandle listener), starts and stops its recording, and passes each [RecordingState] the
 * service reports to [onResult] (VideoVerificationViewModel.onRecordingResult).
 */
class VideoRecordingManager(
    private val context: Context,
    private val onResult: (RecordingState) -> Unit,
) {
    @JvmField
    var captureService: ScreenCaptureService? = null

    private val connection = ServiceConnectionImpl(this)

    fun bind() {
        context.bindService(Intent(context, ScreenCaptureService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    fun unbind() {
        captureService?.stopRecording()
        captureService = null
        context.unbindService(connection)
    }

    /** Starts recording with the result of MediaProjectionManager's screen capture consent. */
    fun startRecording(resultCode: Int, data: Intent?) {
        val service = captureService
        when {
            resultCode != Activity.RESULT_OK || data == null -> onResult(CancelledState.INSTANCE)
            service == null -> onResult(ErrorState2("Screen capture service is not connected"))
            else -> service.startRecording(resultCode, data)
        }
    }

    fun stopRecording() {
        captureService?.stopRecording()
    }

    /** Called by ScreenCaptureService through its ServiceHandle listener. */
    fun onRecordingState(state: RecordingState) = onResult(state)
}
