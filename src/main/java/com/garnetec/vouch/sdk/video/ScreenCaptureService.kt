package com.garnetec.vouch.sdk.video

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableGetString
import java.io.File

/**
 * Foreground service that records the screen through a media projection into an MP4 file in the
 * cache directory. VideoRecordingManager binds to it (LocalBinder) and gets each [RecordingState]
 * through the ServiceHandle listener.
 */
class ScreenCaptureService : Service() {

    private var listener: ServiceHandle? = null
    private var projection: MediaProjection? = null
    private var display: VirtualDisplay? = null
    private var recorder: MediaRecorder? = null
    private val output: File get() = File(cacheDir, "recording.mp4")

    override fun onBind(intent: Intent?): IBinder = LocalBinder(this)

    fun setListener(listener: ServiceHandle?) {
        this.listener = listener
    }

    fun startRecording(resultCode: Int, data: Intent) {
        try {
            // The media projection foreground service must run before the projection is taken.
            ServiceCompat.startForeground(this, NOTIFICATION_ID, notification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
            val projection = getSystemService(MediaProjectionManager::class.java)?.getMediaProjection(resultCode, data)
                ?: throw IllegalStateException("Screen capture was not granted")
            this.projection = projection
            projection.registerCallback(ProjectionStopCallback(this), Handler(Looper.getMainLooper()))
            val metrics = resources.displayMetrics
            // The encoder wants even dimensions.
            val width = metrics.widthPixels / 2 * 2
            val height = metrics.heightPixels / 2 * 2
            @Suppress("DEPRECATION")
            val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(this) else MediaRecorder()
            this.recorder = recorder
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            recorder.setVideoSize(width, height)
            recorder.setVideoFrameRate(30)
            recorder.setVideoEncodingBitRate(5_000_000)
            recorder.setOutputFile(output.path)
            recorder.prepare()
            display = projection.createVirtualDisplay(
                "ScreenCapture", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.surface, null, null,
            )
            recorder.start()
            report(StartedState.INSTANCE)
        } catch (e: Exception) {
            release()
            report(ErrorState2(e.message ?: e.toString()))
        }
    }

    /** Ends the recording (the stop button, or the system ending the projection) and reports the file. */
    fun stopRecording() {
        val recorder = recorder ?: return
        val result = try {
            recorder.stop()
            ReadyState2(output)
        } catch (e: RuntimeException) {
            ErrorState2(e.message ?: e.toString())
        }
        release()
        report(result)
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    private fun release() {
        // Cleared first: stopping the projection calls stopRecording again through ProjectionStopCallback.
        val recorder = recorder.also { recorder = null }
        recorder?.release()
        display?.release()
        display = null
        projection.also { projection = null }?.stop()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    private fun report(state: RecordingState) {
        listener?.owner?.onRecordingState(state)
    }

    private fun notification() = overridableGetString(this, R.string.video_verification_recording_title).let { title ->
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(title).build(),
        )
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setOngoing(true)
            .build()
    }

    private companion object {
        const val NOTIFICATION_ID = 1002
        const val CHANNEL_ID = "screen_capture_channel"
    }
}
