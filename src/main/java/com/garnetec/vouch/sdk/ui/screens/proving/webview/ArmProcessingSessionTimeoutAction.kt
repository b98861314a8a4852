/*
 * Holds a timeout in seconds and an attempt number from construction and hands both to the view
 * model's waitForProcessingSessionTimeout.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import kotlinx.coroutines.CoroutineScope

internal class ArmProcessingSessionTimeoutAction(
    private val viewModel: WebViewViewModel,
    private val timeoutSeconds: Int,
    private val attempt: Int
) {

    /**
     * Suspends until the view model's call returns; the scope argument is not passed on.
     */
    suspend fun invoke(scope: CoroutineScope): Unit =
        viewModel.waitForProcessingSessionTimeout(
            timeoutSeconds,
            attempt
        )
}
