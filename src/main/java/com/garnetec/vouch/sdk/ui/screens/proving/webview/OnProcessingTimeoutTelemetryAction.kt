/*
 * Sends a telemetry event named PROCESSING_TIMEOUT, with an empty property map, for the current
 * proof request configuration.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import app.webview.ProcessingTelemetry

internal class OnProcessingTimeoutTelemetryAction(private val viewModel: WebViewViewModel) {

    /**
     * A new event object is built on every call.
     */
    suspend fun invoke(): Unit =
        viewModel.telemetryInteractor.sendProcessingTelemetryEvent(
            viewModel.proofRequestConfiguration,
            ProcessingTelemetry("PROCESSING_TIMEOUT", emptyMap<String, String>())
        )
}
