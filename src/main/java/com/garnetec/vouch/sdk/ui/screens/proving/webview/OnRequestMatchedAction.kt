/*
 * Reports a matched request to telemetry with the event's filter URL and its attachment
 * requirement.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import app.matcher.RequestMatchedEvent

/**
 * RequestMatchedHandler creates one instance per event and runs it in the view model scope.
 */
internal class OnRequestMatchedAction(
    private val viewModel: WebViewViewModel,
    private val event: RequestMatchedEvent
) {

    suspend fun invoke(): Unit =
        viewModel.telemetryInteractor.sendRequestMatchedEvent(
            viewModel.proofRequestConfiguration,
            event.filterUrl,
            event.requiresAttachment
        )
}
