package app.webview

import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowViewModel
import com.garnetec.vouch.sdk.webview.RequestSnifferBridge
import app.intercept.WebRequestClient

/**
 * Holds the objects from one createSession call, shared by the page client, the service worker
 * interceptor and the bridge.
 */
class SessionDependencies(
    val listener: ProvingFlowViewModel,
    val webRequestHttpClient: WebRequestClient,
    val acceptLanguageProvider: AcceptLanguageProvider,
    val interceptionJavascriptInterface: RequestSnifferBridge,
    val javascriptOverwritesCode: String,
    val apiJS: String,
    val runMainJS: String,
)
