/*
 * Forwards one processing telemetry event, paired with the view model's current proof request
 * configuration, to the telemetry interactor.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import app.webview.ProcessingTelemetry

internal class OnProcessingTelemetryAction(
    private val viewModel: WebViewViewModel,
    private val event: ProcessingTelemetry
) {

    /**
     * The configuration is read at call time, not at construction.
     */
    suspend fun invoke(): Unit =
        viewModel.telemetryInteractor.sendProcessingTelemetryEvent(
            viewModel.proofRequestConfiguration,
            event
        )
}
