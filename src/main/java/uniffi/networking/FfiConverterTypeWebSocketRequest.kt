/*
 * Converts a WebSocketRequest to and from a buffer as its URL string followed by its message list,
 * each through its own converter.
 */
package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeWebSocketRequest: FfiConverterRustBuffer<WebSocketRequest> {
    override fun read(buf: ByteBuffer): WebSocketRequest {
        return WebSocketRequest(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeWebSocketMessage.read(buf),
        )
    }

    override fun allocationSize(value: WebSocketRequest) = (
            FfiConverterString.allocationSize(value.url) +
            FfiConverterSequenceTypeWebSocketMessage.allocationSize(value.messages)
    )

    /**
     * The URL goes first and the messages second, which is the order read expects, and
     * allocationSize sums the same two parts.
     */
    override fun write(value: WebSocketRequest, buf: ByteBuffer) {
            FfiConverterString.write(value.url, buf)
            FfiConverterSequenceTypeWebSocketMessage.write(value.messages, buf)
    }
}
