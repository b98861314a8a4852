/*
 * Models a captured network request as a sealed, parcelable type with two variants: an HTTP
 * exchange carrying headers, start date, body, an optional response and an optional attachment,
 * and a WebSocket connection with its list of messages. Each variant builds a one-line summary
 * that drops the query string from the URL. Its log string wraps that summary and the request
 * details between two dashed rules, starting with a blank line.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Request : Parcelable {
    abstract fun summary(): String
    abstract fun toLogString(): String

    @Parcelize
    data class HttpRequest(
        val url: String,
        val method: String,
        val requestHeaders: List<Header>,
        val startDate: String,
        val requestBody: String,
        val response: Response?,
        val isTopLevelRequest: Boolean?,
        val requestAttachment: RequestAttachment?
    ) : Request() {
        fun formatHeader(header: Header): CharSequence {
            return "${header.name}: ${header.value}"
        }

        fun formatHeaders(headers: List<Header>): String {
            // Headers are joined one per line as "name: value" with no trailing newline, so an
            // empty list yields an empty string.
            return headers.joinToString("\n") { formatHeader(it) }
        }

        override fun summary(): String {
            return "$method ${url.substringBefore("?")}"
        }

        override fun toLogString(): String {
            val sb = StringBuilder()
            sb.appendLine()
            sb.appendLine("-------------------------------------------------------------------")
            sb.appendLine(summary())
            sb.appendLine(formatHeaders(requestHeaders))
            // This blank line separates the header block from the body.
            sb.appendLine()
            sb.appendLine(requestBody)
            sb.appendLine("-------------------------------------------------------------------")
            return sb.toString()
        }

        fun getHeader(lowercaseName: String): String? {
            // Only the stored name is lowercased, so the argument must already be lowercase; a
            // repeated name returns its first match, and no match returns null.
            val foundHeader = requestHeaders.firstOrNull { it.name.lowercase() == lowercaseName }
            return foundHeader?.value
        }

        companion object {
            fun copyWithUrl(originalRequest: HttpRequest, newUrl: String): HttpRequest {
                // The data-class copy keeps every other field unchanged, including response and
                // attachment.
                return originalRequest.copy(url = newUrl)
            }
        }
    }

    @Parcelize
    data class WebSocketRequest(
        val url: String,
        val messages: List<WebSocketMessage>
    ) : Request() {
        override fun summary(): String {
            return "Websocket to ${url.substringBefore("?")}"
        }

        override fun toLogString(): String {
            val sb = StringBuilder()
            sb.appendLine()
            sb.appendLine("-------------------------------------------------------------------")
            sb.appendLine(summary())
            // Each message is written with its own toString, one per line.
            messages.forEach { sb.appendLine(it.toString()) }
            sb.appendLine()
            sb.appendLine("-------------------------------------------------------------------")
            return sb.toString()
        }
    }
}
