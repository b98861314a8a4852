package com.garnetec.vouch.sdk.video

internal data class VideoVerificationState(
    val phase: ProcessingState,
    val uploadProgress: Double,
    val dataSourceName: String?,
    val recordingInstructions: String?,
    val instructionVideoUrl: String?,
    val hasRedirect: Boolean,
    val isRecordingStarted: Boolean,
    val hasOpenedTarget: Boolean,
    val onStartRecordingTapped: () -> Unit,
    val onStopRecordingTapped: () -> Unit,
    val onOpenInstagram: () -> Unit,
    val onRedirect: () -> Unit,
    val onRetry: () -> Unit,
)
