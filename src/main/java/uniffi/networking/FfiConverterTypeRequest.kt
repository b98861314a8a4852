package uniffi.networking

import java.nio.ByteBuffer

object FfiConverterTypeRequest : FfiConverterRustBuffer<Request> {
    /**
     * A 4-byte tag picks the variant, 1 for Http and 2 for WebSocket, and the payload follows
     * directly.
     */
    override fun read(buf: ByteBuffer): Request = when (buf.getInt()) {
        1 -> Request.Http(
                FfiConverterTypeHttpRequest.read(buf),
                )
        2 -> Request.WebSocket(
                FfiConverterTypeWebSocketRequest.read(buf),
                )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Example: an Http payload needing 20 bytes takes 4 + 20 = 24 bytes in all.
     */
    override fun allocationSize(value: Request) = when (value) {
        is Request.Http -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeHttpRequest.allocationSize(value.v1)
            )
        }
        is Request.WebSocket -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeWebSocketRequest.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: Request, buf: ByteBuffer) {
        when (value) {
            is Request.Http -> {
                // The tag goes before the payload, in the order read consumes them.
                buf.putInt(1)
                FfiConverterTypeHttpRequest.write(value.v1, buf)
                Unit
            }
            is Request.WebSocket -> {
                buf.putInt(2)
                FfiConverterTypeWebSocketRequest.write(value.v1, buf)
                Unit
            }
        }
    }
}
