/*
 * Payload of a WebSocket message, either text or raw bytes.
 */
package uniffi.networking

public sealed class WebSocketMessageType {
    data class Text(
        val v1: kotlin.String
        ) : WebSocketMessageType() {
        companion object
    }

    /**
     * Data class equality on a ByteArray compares references, so equal bytes held in two different
     * arrays are not equal.
     */
    data class Binary(
        val v1: kotlin.ByteArray
        ) : WebSocketMessageType() {
        companion object
    }

    companion object
}
