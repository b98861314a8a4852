package com.garnetec.vouch.sdk.video

/**
 * State of a screen recording, as ScreenCaptureService reports it: StartedState, ReadyState2 (the
 * recorded file), ErrorState2 (a message) or CancelledState (no recording running).
 */
typealias RecordingState = RecordingState2
