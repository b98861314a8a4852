/*
 * Prepares a sniffed request and runs it through the view model's request matcher. A top-level
 * HTTP request whose response Content-Type begins with "video/" is rebuilt with replay=true in its
 * query unless a replay parameter already exists. Any failure while rebuilding is logged and the
 * unchanged request is matched instead. Non-null match results go to onRequestMatchesFound unless
 * the view model has stopped.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.model.Request
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class OnRequestSniffedAction(
    private val viewModel: WebViewViewModel,
    private val request: Request
) {

    suspend fun invoke() {
        val matcher = viewModel.requestMatcher
        // tweaked is only reassigned at the end of the try block, so an exception anywhere inside
        // leaves the original request for matching.
        var tweaked = request
        try {
            // Top-level video responses get a "replay=true" query parameter before matching
            if (tweaked is Request.HttpRequest && tweaked.isTopLevelRequest == true) {
                // The header name is matched ignoring case, but the "video/" prefix check is
                // case-sensitive, so "Video/mp4" is not treated as video.
                val contentType = tweaked.response?.headers
                    ?.find { it.name.equals("Content-Type", ignoreCase = true) }
                    ?.value
                if (contentType != null && contentType.startsWith("video/")) {
                    var url = tweaked.url
                    // toHttpUrl throws IllegalArgumentException for a malformed URL, which lands
                    // in the catch below.
                    val httpUrl = url.toHttpUrl()
                    if (httpUrl.queryParameter("replay") == null) {
                        url = httpUrl.newBuilder().addQueryParameter("replay", "true").toString()
                    }
                    // The copy is made even when the URL was not changed.
                    tweaked = Request.HttpRequest.copyWithUrl(tweaked, url)
                }
            }
        } catch (e: Throwable) {
            VouchLog.logError("Tweaking request failed with $e")
        }

        val matchedRequests = matcher.matches(tweaked)

        // A null result means no matches; results are dropped once the view model is stopped.
        if (!viewModel.stopped && matchedRequests != null) {
            viewModel.onRequestMatchesFound(matchedRequests)
        }
    }
}
