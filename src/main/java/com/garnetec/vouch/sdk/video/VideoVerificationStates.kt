package com.garnetec.vouch.sdk.video

/** What VideoVerificationScreen shows: one overlay card for each state. */
internal sealed interface VideoVerificationState {

    /** Flags and callbacks that the Ready, Recording and Completed cards share. */
    data class Data(
        val instagramAvailable: Boolean,
        val instagramOpened: Boolean,
        val onStartClick: () -> Unit,
        val onStopClick: () -> Unit,
        val onOpenInstagram: () -> Unit,
        val onReturnToApp: () -> Unit,
    )

    /** The video config is loading. */
    data class Idle(val statusText: String) : VideoVerificationState

    data class Ready(val statusText: String, val instructionVideoUrl: String?, val data: Data) : VideoVerificationState

    data class Recording(val overlaySubtitle: String, val data: Data) : VideoVerificationState

    /** [progress] is the fraction of the upload sent, 0..1. */
    data class Uploading(val progress: Double) : VideoVerificationState

    /** [countdown] is set when the screen returns to the customer's app by itself. */
    data class Completed(val countdown: Int?, val data: Data) : VideoVerificationState

    data class Partial(val showReturnButton: Boolean, val onReturnToApp: () -> Unit) : VideoVerificationState

    data class Error(val errorMessage: String, val onTryAgainClick: () -> Unit) : VideoVerificationState

    data object CameraLoading : VideoVerificationState

    data object Hidden : VideoVerificationState
}
