package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One frame of a sniffed WebSocket, in the order it was seen.
 */
sealed class WebSocketMessage : Parcelable {
    @Parcelize
    data class Send(val data: WebSocketMessageType) : WebSocketMessage()

    @Parcelize
    data class Receive(val data: WebSocketMessageType) : WebSocketMessage()

    @Parcelize
    object Close : WebSocketMessage()
}
