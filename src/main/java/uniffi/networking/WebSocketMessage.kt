/*
 * Sealed set of WebSocket messages: sending or receiving a typed payload, or the single Close
 * object.
 */
package uniffi.networking

public sealed class WebSocketMessage {
    data class Send(
        val v1: WebSocketMessageType
        ) : WebSocketMessage() {
        companion object
    }

    data class Receive(
        val v1: WebSocketMessageType
        ) : WebSocketMessage() {
        companion object
    }

    object Close : WebSocketMessage()

    companion object
}
