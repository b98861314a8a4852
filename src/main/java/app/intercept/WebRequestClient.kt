package app.intercept

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.prove.HttpDateUtils
import app.webview.ProveClient
import app.webview.RequestTracker
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.model.Header
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.prove.model.Response
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayInputStream

/**
 * Replays each http(s) request of the WebView with OkHttp, so that the request and its response
 * can be handed to the listener. Redirects are followed here, because a WebResourceResponse cannot
 * carry one; a main-frame request that ends on another URL asks the WebView to reload that URL.
 */
class WebRequestClient(
    private val timeProvider: HttpDateUtils,
    private val requestBodyCache: RequestBodyCache,
    private val headerPolicy: HeaderPolicy,
    private val injectJSConfig: InjectJsConfig,
    private val listener: ProveClient,
    private val requestTracker: RequestTracker,
) {
    private val httpClient = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()

    /**
     * Returns null when the request is not replayed (not http(s), or it failed), so that the
     * WebView loads it itself.
     */
    fun interceptRequest(request: WebResourceRequest, browserState: BrowserState): WebResourceRequestResult? {
        var url = request.url.toString().toHttpUrlOrNull() ?: return null
        var method = request.method
        val pageHeaders = ArrayList(request.requestHeaders.map { Header(it.key, it.value) })
        // The page's body-cache-key header (or method and URL) finds the body the bridge captured.
        var body = if (HttpMethodChecker.isNonSafeMethod(method) == true) {
            requestBodyCache.cache[RequestBodyCache.computeCacheKey(method, url.toString(), pageHeaders)]?.poll()
        } else {
            null
        }
        val headers = ArrayList(pageHeaders.filter { headerPolicy.isAllowed(it.name) }
            .map { Header(it.name, headerPolicy.transformValue(it.name, it.value)) })
        headers.add(Header("User-Agent", headerPolicy.userAgent))
        headers.removeAll { it.name.equals("Accept-Language", ignoreCase = true) }
        headers.add(Header("Accept-Language", browserState.acceptLanguage))
        if (browserState.currentUrl != null && headers.none { it.name.equals("Referer", ignoreCase = true) }) {
            headers.add(Header("Referer", browserState.currentUrl))
        }
        try {
            repeat(MAX_REDIRECTS) {
                val sent = WebRequest(method, url.toString(), headers.withCookie(url))
                val okRequest = okhttp3.Request.Builder().url(url).apply {
                    sent.headers.forEach { addHeader(it.name, it.value) }
                    method(method, if (HttpMethodChecker.isNonSafeMethod(method) == true) (body ?: ByteArray(0)).toRequestBody() else null)
                }.build()
                httpClient.newCall(okRequest).execute().use { response ->
                    val bytes = response.body?.bytes() ?: ByteArray(0)
                    response.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(url.toString(), it) }
                    val mediaType = response.header("Content-Type")?.toMediaTypeOrNull()
                    val charset = mediaType?.charset() ?: Charsets.UTF_8
                    val responseHeaders = response.headers.map { Header(it.first, it.second) }
                    val sniffed = Request.HttpRequest(
                        url = sent.url,
                        method = sent.method,
                        requestHeaders = sent.headers,
                        startDate = timeProvider.currentHttpDate(),
                        requestBody = body?.toString(Charsets.UTF_8) ?: "",
                        response = Response(responseHeaders, bytes.toString(charset)),
                        isTopLevelRequest = request.isForMainFrame,
                        requestAttachment = null,
                    )
                    listener.sendRequest(sniffed)
                    requestTracker.track("request intercepted", sniffed)

                    val redirect = Redirect(url, response.code, response.header("Location"))
                    val next = redirect.redirectLocation?.let { redirect.originalRequestUrl.resolve(it) }
                    if (response.isRedirect && next != null) {
                        // As browsers do, 303 (and 301/302 after a POST) go on as GET without a body.
                        if (redirect.responseCode == 303 || (redirect.responseCode in 301..302 && method == "POST")) {
                            method = "GET"
                            body = null
                        }
                        url = next
                        return@use
                    }
                    val finalUrl = url.toString()
                    val isHtml = mediaType?.subtype == "html"
                    val content = if (isHtml) injectScript(CspHtmlUtils.rewriteCspMetaTags(bytes.toString(charset))).toByteArray(charset) else bytes
                    val webHeaders = responseHeaders.groupBy({ it.name }, { h ->
                        if (isHtml && h.name.equals("Content-Security-Policy", ignoreCase = true)) CspHtmlUtils.patchScriptSrc(h.value) else h.value
                    }).mapValues { it.value.joinToString(", ") }
                    val webResponse = WebResourceResponse(
                        mediaType?.let { "${it.type}/${it.subtype}" },
                        mediaType?.charset()?.name(),
                        response.code,
                        response.message.ifBlank { response.code.toString() },
                        webHeaders,
                        ByteArrayInputStream(content),
                    )
                    val reload = if (request.isForMainFrame && finalUrl != request.url.toString()) ReloadWebViewData(finalUrl, method) else null
                    return WebResourceRequestResult(webResponse, reload, finalUrl)
                }
            }
            VouchLog.logError("Too many redirects for ${WebResourceRequestUtils.describeRequestWithoutQuery(request)}")
        } catch (e: Exception) {
            VouchLog.logError("Replaying ${WebResourceRequestUtils.describeRequestWithoutQuery(request)} failed with $e")
        }
        return null
    }

    // The WebView keeps its cookies in CookieManager and does not hand them to this hook.
    private fun List<Header>.withCookie(url: HttpUrl): ArrayList<Header> {
        val cookie = CookieManager.getInstance().getCookie(url.toString())
        return ArrayList(filterNot { it.name.equals("Cookie", ignoreCase = true) } + listOfNotNull(cookie?.let { Header("Cookie", it) }))
    }

    // The script goes first into <head> (or the document), so it runs before the page's own scripts.
    private fun injectScript(html: String): String {
        val script = "<script>${injectJSConfig.injectJs}</script>"
        val head = HEAD_TAG.find(html) ?: return script + html
        return html.substring(0, head.range.last + 1) + script + html.substring(head.range.last + 1)
    }

    companion object {
        private const val MAX_REDIRECTS = 20
        private val HEAD_TAG = Regex("<head\\b[^>]*>", RegexOption.IGNORE_CASE)
    }
}
