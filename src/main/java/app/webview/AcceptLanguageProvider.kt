/*
 * Reads the WebView's Accept-Language value asynchronously and publishes it to other threads. The
 * constructor first runs apiJS and then calls getAcceptLanguageHeader() in the page. The callback
 * stores the cleaned result and then releases the latch, so a reader that awaits the latch sees
 * the value, or null if none was returned.
 */
package app.webview

import android.webkit.WebView

import com.garnetec.vouch.sdk.VouchLog

import java.util.concurrent.CountDownLatch

class AcceptLanguageProvider(webView: WebView, apiJS: String) {
    /**
     * Count of one, released only after acceptLanguage has been assigned.
     */
    val acceptLanguageLatch = CountDownLatch(1)
    var acceptLanguage: String? = null

    init {
        webView.evaluateJavascript(
            apiJS,
            null,
        )

        VouchLog.logInfo("Extracting accept language header...")
        fetchAcceptLanguage(webView) { retrievedAcceptLanguage ->
            VouchLog.logInfo("Extracted accept language header: $retrievedAcceptLanguage")
            acceptLanguage = retrievedAcceptLanguage
            acceptLanguageLatch.countDown()
        }
    }

    companion object {
        private fun fetchAcceptLanguage(webView: WebView, callback: (String?) -> Unit) {
            webView.evaluateJavascript("getAcceptLanguageHeader();") { rawResult ->
                handleAcceptLanguage(callback, rawResult)
            }
        }

        private fun handleAcceptLanguage(callback: (String?) -> Unit, rawResult: String?) {
            // evaluateJavascript reports JSON text, so JS null arrives as the string "null" and
            // becomes Kotlin null. A string arrives quoted, so "\"en-US\"" becomes en-US.
            val acceptLanguage = rawResult?.takeIf { it != "null" }?.trim('"')
            callback(acceptLanguage)
        }
    }
}
