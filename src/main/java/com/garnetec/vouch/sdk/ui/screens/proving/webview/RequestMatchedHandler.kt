/*
 * Adapts matcher callbacks to coroutines: each RequestMatchedEvent starts its own coroutine in the
 * view model's scope that runs OnRequestMatchedAction, so invoke returns without waiting for the
 * telemetry send.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import androidx.lifecycle.viewModelScope
import app.matcher.RequestMatchedEvent
import kotlinx.coroutines.launch

internal class RequestMatchedHandler(private val viewModel: WebViewViewModel) :
    Function1<RequestMatchedEvent, Unit> {

    override fun invoke(event: RequestMatchedEvent) {
        // viewModelScope cancels sends still pending when the view model is cleared.
        viewModel.viewModelScope.launch {
            OnRequestMatchedAction(viewModel, event).invoke()
        }
    }
}
