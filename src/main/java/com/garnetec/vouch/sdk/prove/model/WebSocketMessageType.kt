package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payload of a WebSocket frame: text, or binary bytes.
 */
sealed class WebSocketMessageType : Parcelable {
    @Parcelize
    data class Text(val data: String) : WebSocketMessageType()

    @Parcelize
    data class Binary(val data: ByteArray) : WebSocketMessageType()
}
