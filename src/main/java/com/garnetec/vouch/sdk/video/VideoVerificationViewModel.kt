package com.garnetec.vouch.sdk.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Video verification of one proof request: loads the video config, uploads the recording that
 * VideoRecordingManager reports to the AI service, polls the proof request's state until it
 * completes, and gives the screen its state and the activity its effects.
 */
class VideoVerificationViewModel(
    private val requestId: String,
    private val api: VideoVerificationAPI,
) : ViewModel() {

    /** What the activity carries out for the view model. */
    sealed interface Effect {
        /** Start (after asking for screen capture consent) or stop the recording. */
        data class Record(val command: RecordingCommand) : Effect

        data class Navigate(val target: NavigationTarget) : Effect
    }

    private val recording = MutableStateFlow<RecordingState>(CancelledState.INSTANCE)
    private val progress = MutableStateFlow(0.0)
    private val config = MutableStateFlow<VideoConfigResponse?>(null)
    private val uploading = MutableStateFlow(false)
    private val uploadFailed = MutableStateFlow(false)
    private val targetOpened = MutableStateFlow(false)
    private var stillProcessing = false
    private var uploadError = ""
    private val effectChannel = Channel<Effect>(Channel.BUFFERED)

    val effects: Flow<Effect> = effectChannel.receiveAsFlow()

    @OptIn(ExperimentalCoroutinesApi::class)
    internal val state: StateFlow<VideoVerificationState> = targetOpened
        .flatMapLatest { combine(recording, progress, config, uploading, uploadFailed, StateCombiner(this)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, VideoVerificationState.Idle(""))

    /** Starts loading the video config. */
    fun clipPreparing() {
        viewModelScope.launch(block = StartAction(this))
    }

    fun retry() {
        config.value = null
        uploadFailed.value = false
        stillProcessing = false
        recording.value = CancelledState.INSTANCE
        viewModelScope.launch(block = RetryAction(this))
    }

    /** Takes each state VideoRecordingManager reports; a recorded file is uploaded. */
    fun onRecordingResult(result: RecordingState) {
        val config = config.value
        if (result is ReadyState2 && config != null) {
            // Set before the recording state, so the screen never shows Completed before the upload.
            uploading.value = true
            viewModelScope.launch(block = OnRecordingResultAction(this, config, result.file))
        }
        recording.value = result
    }

    suspend fun fetchConfig() {
        try {
            config.value = api.fetchConfig(requestId)
        } catch (e: IOException) {
            recording.value = ErrorState2(e.message ?: e.toString())
        }
    }

    internal suspend fun uploadAndEmit(config: VideoConfigResponse, file: File) {
        progress.value = 0.0
        uploading.value = true
        try {
            api.uploadRecording(config, file) { progress.value = it }
            api.emitRecordingUploaded(RECORDING_UPLOADED_EVENT)
            // Read by buildState once uploading turns false below.
            stillProcessing = awaitReview()
        } catch (e: IOException) {
            uploadError = e.message ?: e.toString()
            uploadFailed.value = true
        } finally {
            uploading.value = false
        }
    }

    /** Polls the proof request's state until it completes; true when it is still in progress after the last poll. */
    private suspend fun awaitReview(): Boolean {
        repeat(STATE_POLLS) {
            val state = api.fetchState(requestId)
            when (state.status) {
                "Completed" -> return false
                "InProgress" -> delay(STATE_POLL_INTERVAL_MS)
                else -> throw IOException(state.failureReason ?: state.status)
            }
        }
        return true
    }

    internal fun buildState(
        recording: RecordingState,
        fractionFired: Double,
        dataSourceName: String?,
        recordingInstructions: String?,
        instructionVideoUrl: String?,
        hasRedirect: Boolean,
        uploading: Boolean,
        uploadFailed: Boolean,
    ): VideoVerificationState {
        val data = VideoVerificationState.Data(
            instagramAvailable = config.value?.target?.deepLink != null,
            instagramOpened = targetOpened.value,
            onStartClick = { effectChannel.trySend(Effect.Record(StartRecordingCommand.INSTANCE)) },
            onStopClick = { effectChannel.trySend(Effect.Record(StopRecordingCommand.INSTANCE)) },
            onOpenInstagram = ::openTarget,
            onReturnToApp = ::returnToApp,
        )
        return when {
            uploadFailed -> VideoVerificationState.Error(uploadError, ::retry)
            recording is ErrorState2 -> VideoVerificationState.Error(recording.message, ::retry)
            uploading -> VideoVerificationState.Uploading(fractionFired)
            stillProcessing -> VideoVerificationState.Partial(hasRedirect, ::returnToApp)
            recording is ReadyState2 -> VideoVerificationState.Completed(if (hasRedirect) RETURN_COUNTDOWN else null, data)
            recording is StartedState -> VideoVerificationState.Recording(recordingInstructions.orEmpty(), data)
            dataSourceName == null -> VideoVerificationState.Idle("")
            else -> VideoVerificationState.Ready(recordingInstructions ?: dataSourceName, instructionVideoUrl, data)
        }
    }

    private fun openTarget() {
        val target = config.value?.target ?: return
        val deepLink = target.deepLink ?: return
        targetOpened.value = true
        effectChannel.trySend(Effect.Navigate(OpenTarget(deepLink, target.androidPackage)))
    }

    private fun returnToApp() {
        val url = config.value?.redirectBackUrl ?: return
        effectChannel.trySend(Effect.Navigate(Redirect(url)))
    }

    private companion object {
        const val RECORDING_UPLOADED_EVENT = "video_recording_uploaded"
        /** Seconds the Completed card counts down before it returns to the customer's app. */
        const val RETURN_COUNTDOWN = 5
        const val STATE_POLLS = 10
        const val STATE_POLL_INTERVAL_MS = 2_000L
    }
}
