/*
 * Holds one intercepted request's outcome: an optional response, optional reload data and optional
 * final URL.
 */
package app.intercept

import android.webkit.WebResourceResponse

data class WebResourceRequestResult(
    val response: WebResourceResponse?,
    val reloadWebView: ReloadWebViewData?,
    val finalUrl: String?
)
