/*
 * Sends a user-navigated-away telemetry event carrying the given URL and the current proof request
 * configuration.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

internal class OnUserNavigatedAwayAction(
    private val viewModel: WebViewViewModel,
    private val url: String
) {

    suspend fun invoke(): Unit =
        viewModel.telemetryInteractor.sendUserNavigatedAwayEvent(viewModel.proofRequestConfiguration, url)
}
