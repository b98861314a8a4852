/*
 * Uploads logs under the current proof request id in string form, with false as the second
 * argument.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

internal class OnSendLogsAction(private val viewModel: WebViewViewModel) {

    suspend fun invoke() {
        viewModel.uploadLogsInteractor.uploadLogs(viewModel.proofRequestConfiguration.requestId.toString(), false)
    }
}
