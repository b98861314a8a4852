/*
 * Adds a reupload attachment to the request matcher and forwards any resulting matches to the view
 * model.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import app.webview.ReuploadAttachment

internal class OnReuploadAttachmentAction(
    private val viewModel: WebViewViewModel,
    private val attachment: ReuploadAttachment
) {

    suspend fun invoke() {
        val matchedRequests = viewModel.requestMatcher.addReuploadAttachment(attachment)
        // A null result means nothing matched; results are dropped once the view model has
        // stopped.
        if (!viewModel.stopped && matchedRequests != null) {
            viewModel.onRequestMatchesFound(matchedRequests)
        }
    }
}
