/*
 * Bundles the per-session objects and script texts that createSession builds and
 * SnifferWebViewClient reads when it is constructed.
 */
package app.webview

import com.garnetec.vouch.sdk.webview.WebViewListenerJsInterface
import app.intercept.WebRequestClient

class SessionDependencies(
    val listener: ProveClient,
    val webRequestHttpClient: WebRequestClient,
    val acceptLanguageProvider: AcceptLanguageProvider,
    val interceptionJavascriptInterface: WebViewListenerJsInterface,
    val javascriptOverwritesCode: String,
    val apiJS: String,
    val runMainJS: String,
)
