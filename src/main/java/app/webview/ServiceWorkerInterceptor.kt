/*
 * Sends each service worker request through WebRequestClient, along with a BrowserState that
 * carries the page's Accept-Language. A null result falls back to the default ServiceWorkerClient
 * behavior.
 */
package app.webview

import android.webkit.ServiceWorkerClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import app.intercept.BrowserState
import app.intercept.WebRequestClient

import java.util.concurrent.TimeUnit

class ServiceWorkerInterceptor(
    private val webRequestHttpClient: WebRequestClient,
    private val acceptLanguageProvider: AcceptLanguageProvider,
) : ServiceWorkerClient() {
    override fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? {
        // Blocks for at most 500 ms and ignores a timeout. If the value has not arrived yet, the
        // request uses the en-US default below.
        acceptLanguageProvider.acceptLanguageLatch.await(500, TimeUnit.MILLISECONDS)
        val acceptLanguage = acceptLanguageProvider.acceptLanguage ?: "en-US,en;q=0.9"
        val browserState = BrowserState(acceptLanguage, null)

        val result = webRequestHttpClient.interceptRequest(request, browserState)
        if (result != null) {
            return result.response
        }
        return super.shouldInterceptRequest(request)
    }
}
