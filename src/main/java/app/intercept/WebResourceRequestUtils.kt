/*
 * Formats a WebView request as method and URL text, with or without its query.
 */
package app.intercept

import android.webkit.WebResourceRequest

object WebResourceRequestUtils {
    fun describeRequest(request: WebResourceRequest): String {
        return "${request.method} ${request.url}"
    }

    fun describeRequestWithoutQuery(request: WebResourceRequest): String {
        val url = request.url.toString()
        val baseUrl = url.substringBefore("?")
        return "${request.method} $baseUrl"
    }
}
