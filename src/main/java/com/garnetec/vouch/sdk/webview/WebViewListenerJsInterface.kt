package com.garnetec.vouch.sdk.webview

import android.util.Base64
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import app.intercept.HttpMethodChecker
import app.intercept.RequestBodyCache
import app.vouch.convert.toProveIxbelio
import app.webview.IxbelioItemListToken
import app.webview.OverlayOptions
import app.webview.ProcessingTelemetry
import app.webview.ProveClient
import app.webview.ReuploadAttachment
import app.webview.RequestTracker
import com.google.gson.Gson
import com.garnetec.vouch.sdk.api.model.IxbelioItem
import com.garnetec.vouch.sdk.prove.convert.parseRange
import com.garnetec.vouch.sdk.prove.model.Header
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.prove.model.WebSocketMessage
import com.garnetec.vouch.sdk.prove.model.WebSocketMessageType
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class WebViewListenerJsInterface(
    private val requestBodyCache: RequestBodyCache,
    private val listener: ProveClient,
    private val gson: Gson,
    private val requestTracker: RequestTracker,
    private val logError: (String) -> Unit
) {

    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            val json = JSONObject(message)
            when (json.getString("type")) {
                "form_submit" -> {
                    val action = json.getString("action")
                    val method = json.getString("method")
                    val body = json.getJSONArray("values").joinFormValues()
                    requestBodyCache.storeRequestBody(
                        method = method,
                        url = action,
                        requestBody = body
                    )
                }

                "request_start" -> handleRequestStart(json)
                "websocket_message" -> handleWebSocketMessage(json)
                "instruction" -> {
                } // ignore
                "ixbelio" -> {
                    onConfigureNotarizations(json)
                }

                "log" -> listener.reportError(json.getString("message"))
                "SendLogs" -> listener.stop()
                "request" -> {
                } // ignore
                "OpenOverlay" -> handleOpenOverlay(json)
                "CancelProcessing" -> listener.start()
                "CloseOverlay" -> listener.reset()
                "RetryProcessing" -> listener.onCancel()
                "ProcessingTimeout" -> {} //ignore
                "Telemetry" -> handleTelemetry(json)
                "ReuploadAttachment" -> handleReuploadAttachment(json)
                else -> logError("Invalid message type: $message")
            }
        } catch (e: Exception) {
            logError("Json message parsing failed with $e")
        }
    }

    private fun JSONArray.joinFormValues(): String {
        val pairs = buildList {
            for (i in 0 until length()) {
                val pair = getJSONArray(i)
                add(
                    pair.getString(0) to pair.getString(1)
                )
            }
        }
        return pairs.joinToString("&") { (name, value) ->
            val encodedName = URLEncoder.encode(name, StandardCharsets.UTF_8.toString())
            val encodedValue = URLEncoder.encode(value, StandardCharsets.UTF_8.toString())
            "$encodedName=$encodedValue"
        }
    }

    private fun handleRequestStart(json: JSONObject) {
        val method = json.getString("method")
        if (HttpMethodChecker.isNonSafeMethod(method) != true) return
        val url = json.getString("url")
        val bodyBytesArray = json.getJSONArray("bodyBytes")
        val bodyBytes = ByteArray(bodyBytesArray.length()) { index ->
            val value = bodyBytesArray.getInt(index)
            require(value in 0..255) { "bodyBytes[$index] out of range: $value" }
            value.toByte()
        }
        val headersArray = json.getJSONArray("headers")
        val headerPairs = buildList {
            for (i in 0 until headersArray.length()) {
                val pair = headersArray.getJSONArray(i)
                add(
                    Header(
                        name = pair.getString(0),
                        value = pair.getString(1)
                    )
                )
            }
        }

        val cookieProvider: (String) -> List<Header> = {
            listOfNotNull(CookieManager.getInstance().getCookie(it)?.let { cookie -> Header("Cookie", cookie) })
        }

        val headers = headerPairs + cookieProvider(url)

        requestBodyCache.storeBodyBytes(
            method = method,
            url = url,
            headers = ArrayList(headers),
            bodyBytes = bodyBytes,
        )
    }

    private fun handleWebSocketMessage(json: JSONObject) {
        val url = json.getString("url")
        val messagesArray = json.getJSONArray("messages")
        val messages = buildList<WebSocketMessage?> {
            for (i in 0 until messagesArray.length()) {
                val message = messagesArray.getJSONObject(i)
                val messageType = if (message.isNull("type")) null else message.getString("type")
                messageType?.let {
                    @Suppress("detekt:TooGenericExceptionCaught")
                    try {
                        when (it) {
                            "sent_text" -> WebSocketMessage.Send(
                                WebSocketMessageType.Text(message.getString("data"))
                            )

                            "sent_binary" -> WebSocketMessage.Send(
                                WebSocketMessageType.Binary(
                                    Base64.decode(message.getString("data"), Base64.DEFAULT)
                                )
                            )

                            "received_text" -> WebSocketMessage.Receive(
                                WebSocketMessageType.Text(message.getString("data"))
                            )

                            "received_binary" -> WebSocketMessage.Receive(
                                WebSocketMessageType.Binary(
                                    Base64.decode(message.getString("data"), Base64.DEFAULT)
                                )
                            )

                            "close" -> WebSocketMessage.Close
                            else -> null
                        }
                    } catch (e: Exception) {
                        logError("Failed to parse websocket message of $it with $e")
                        null
                    }
                }.let(::add)
            }
        }
        listener.sendRequest(Request.WebSocketRequest(url, messages.filterNotNull()))
    }

    private fun onConfigureNotarizations(json: JSONObject) {
        fun parseNotarizations(json: JSONObject): List<IxbelioItem> {
            return gson.fromJson(
                json.getString("notarizations"),
                IxbelioItemListToken().type
            )
        }
        @Suppress("detekt:TooGenericExceptionCaught")
        try {
            val notarizations = parseNotarizations(json).map { it.toProveIxbelio(::parseRange) }
            listener.showResults(notarizations)
        } catch (e: Exception) {
            logError("Web view listener failed to parse ixbelio message with $e")
        }
    }

    private fun handleReuploadAttachment(json: JSONObject) {
        fun addReplayParamIfNeeded(input: String): String {
            val url = input.toHttpUrl()
            val replayParam = url.queryParameter("replay")

            return if (replayParam == null) {
                //add replay=true flag only if it's not already there
                val newUrl = url.newBuilder().addQueryParameter("replay", "true").toString()
                newUrl
            } else {
                input
            }
        }

        val payload = json.getJSONObject("payload")
        val url = payload.getString("url")
        val fileName = payload.getString("fileName")
        val mimeType = payload.getString("mime")
        val ixbelioUrl = if (payload.isNull("ixbelioUrl")) null else payload.getString("ixbelioUrl")
        listener.handleState(
            ReuploadAttachment(
                reuploadSourceUrl = if (ixbelioUrl == null) addReplayParamIfNeeded(url) else url,
                fileName = fileName,
                mime = mimeType,
                ixbelioUrl = ixbelioUrl?.let { addReplayParamIfNeeded(it) }
            )
        )
    }

    private fun handleTelemetry(json: JSONObject) {
        val payload = json.getJSONObject("payload")
        listener.handleEvent(
            ProcessingTelemetry(
                event = payload.getString("event"),
                metadata = buildMap {
                    if (payload.has("metadata")) {
                        val metadata = payload.getJSONObject("metadata")
                        metadata.keys().forEach { key ->
                            put(key, metadata.getString(key))
                        }
                    }
                }
            )
        )
    }

    private fun handleOpenOverlay(json: JSONObject) {
        val payload = json.getJSONObject("payload")
        listener.showOverlay(
            OverlayOptions(
                text = if (payload.isNull("text")) null else payload.getString("text"),
                withVouchLogo = if (payload.has("withVouchLogo")) payload.getBoolean("withVouchLogo") else false,
                timeoutMs = if (payload.has("timeout")) payload.getInt("timeout") else 300000
            )
        )
    }

    companion object {
        const val INTERFACE_NAME = "RequestSniffer"

        // Script that tags outgoing requests with a body cache key and forwards events to this interface
        val JAVASCRIPT_CAPTURE_OVERWRITES_CODE =
            "\nsetCacheKeyHeader = function(url, input, mode){\n  if (vouchMatchesHttpPassthrough(url)) {\n    return;\n  }\n  //handling XMLHttpRequest\n  if (input && typeof input.setRequestHeader === 'function') {\n    input.setRequestHeader(\"body-cache-key\",  crypto.randomUUID());\n  }\n  //handling fetch headers\n  //do not attempt to attach to no-cors requests - it will be removed by the browser, match based on url\n  if (input && typeof input.set === 'function' && mode !== \"no-cors\") {\n    input.set(\"body-cache-key\",  crypto.randomUUID());\n  }\n}\n            \nwindow.sendEvent = function (event) {\n    RequestSniffer.postMessage(JSON.stringify(event));\n};\n        "
    }

}
