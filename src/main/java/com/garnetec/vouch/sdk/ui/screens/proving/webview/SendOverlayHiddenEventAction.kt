/*
 * Sends an overlay-hidden telemetry event for the current proof request configuration.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

internal class SendOverlayHiddenEventAction(private val viewModel: WebViewViewModel) {

    suspend fun invoke(): Unit =
        viewModel.telemetryInteractor.sendOverlayHiddenEvent(viewModel.proofRequestConfiguration)
}
