package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeWebSocketMessageType : FfiConverterRustBuffer<WebSocketMessageType> {
    /**
     * Tag 1 is Text carrying a string and tag 2 is Binary carrying a byte array. Any other tag
     * throws.
     */
    override fun read(buf: ByteBuffer) = when(buf.getInt()) {
        1 -> WebSocketMessageType.Text(
            FfiConverterString.read(buf),
        )
        2 -> WebSocketMessageType.Binary(
            FfiConverterByteArray.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Each variant needs 4 tag bytes plus whatever its payload converter reports for the string or
     * byte array.
     */
    override fun allocationSize(value: WebSocketMessageType) = when(value) {
        is WebSocketMessageType.Text -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is WebSocketMessageType.Binary -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterByteArray.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: WebSocketMessageType, buf: ByteBuffer) {
        // These tags must stay equal to the ones read dispatches on.
        when(value) {
            is WebSocketMessageType.Text -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }
            is WebSocketMessageType.Binary -> {
                buf.putInt(2)
                FfiConverterByteArray.write(value.v1, buf)
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
