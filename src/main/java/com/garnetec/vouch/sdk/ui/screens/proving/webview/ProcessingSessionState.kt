package com.garnetec.vouch.sdk.ui.screens.proving.webview

/**
 * Where the page's processing overlay stands: none shown, shown and waiting, or given up.
 */
internal enum class ProcessingSessionState { Idle, Active, TimedOut }
