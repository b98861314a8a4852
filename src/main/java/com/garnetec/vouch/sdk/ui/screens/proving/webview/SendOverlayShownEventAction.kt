/*
 * Sends an overlay-shown telemetry event for the current proof request configuration.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

internal class SendOverlayShownEventAction(private val viewModel: WebViewViewModel) {

    suspend fun invoke(): Unit =
        viewModel.telemetryInteractor.sendOverlayShownEvent(viewModel.proofRequestConfiguration)
}
