/*
 * Passes a retry straight to the view model's retryProcessing.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

internal class RetryProcessingAction(private val viewModel: WebViewViewModel) {

    fun invoke(): Unit = viewModel.retryProcessing()
}
