package com.garnetec.vouch.sdk.ui.screens.proving.webview

internal class SendUserIxbelioStartedEventAction(private val viewModel: WebViewViewModel) {

    /**
     * Records that the user started ixbelio for the current proof request.
     */
    suspend fun invoke(): Unit =
        viewModel.telemetryInteractor.sendIxbelioStartedEvent(viewModel.proofRequestConfiguration)
}
