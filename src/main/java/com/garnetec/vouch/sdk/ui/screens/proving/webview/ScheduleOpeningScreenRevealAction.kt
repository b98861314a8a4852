/*
 * After 400 ms, replaces the UI state with its withDefaults form and then clears the view model's
 * revealJob.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import kotlinx.coroutines.delay

internal class ScheduleOpeningScreenRevealAction(private val viewModel: WebViewViewModel) {

    suspend fun invoke() {
        // If the coroutine is cancelled during this delay, neither the state change nor the
        // revealJob reset happens.
        delay(400L)
        viewModel.setUiState(viewModel.uiState.withDefaults())
        viewModel.revealJob = null
    }
}
