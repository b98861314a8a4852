package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeWebSocketMessage : FfiConverterRustBuffer<WebSocketMessage> {
    /**
     * Tag 1 is Send, 2 is Receive and 3 is Close. Any other tag throws.
     */
    override fun read(buf: ByteBuffer) = when(buf.getInt()) {
        1 -> WebSocketMessage.Send(
            FfiConverterTypeWebSocketMessageType.read(buf),
        )
        2 -> WebSocketMessage.Receive(
            FfiConverterTypeWebSocketMessageType.read(buf),
        )
        // Close is a singleton with no fields, so it is returned as is and encodes as the tag
        // alone.
        3 -> WebSocketMessage.Close
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Send and Receive add a nested message type, which starts with its own 4-byte tag. For
     * example, Send(Text(s)) takes 4 + 4 + the string size of s.
     */
    override fun allocationSize(value: WebSocketMessage) = when(value) {
        is WebSocketMessage.Send -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeWebSocketMessageType.allocationSize(value.v1)
            )
        }
        is WebSocketMessage.Receive -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeWebSocketMessageType.allocationSize(value.v1)
            )
        }
        is WebSocketMessage.Close -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        }
    }

    override fun write(value: WebSocketMessage, buf: ByteBuffer) {
        when(value) {
            is WebSocketMessage.Send -> {
                buf.putInt(1)
                FfiConverterTypeWebSocketMessageType.write(value.v1, buf)
            }
            is WebSocketMessage.Receive -> {
                buf.putInt(2)
                FfiConverterTypeWebSocketMessageType.write(value.v1, buf)
            }
            is WebSocketMessage.Close -> {
                buf.putInt(3)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
