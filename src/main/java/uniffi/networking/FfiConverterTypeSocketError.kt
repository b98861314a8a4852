package uniffi.networking

import java.nio.ByteBuffer

/**
 * Encodes each variant as a 4-byte tag from 1 to 5, followed by its fields. These tag values must
 * agree across read and write.
 */
public object FfiConverterTypeSocketError : FfiConverterRustBuffer<SocketException> {
    /**
     * Any tag outside 1..5 throws, so a new variant needs matching cases in read, allocationSize
     * and write.
     */
    override fun read(buf: ByteBuffer) = when(buf.getInt()) {
        1 -> SocketException.Unknown(
        )
        2 -> SocketException.Cancelled(
        )
        3 -> SocketException.Unimplemented(
        )
        4 -> SocketException.Connect(
            FfiConverterString.read(buf),
        )
        5 -> SocketException.WsProxyNotConfigured(
        )
        else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }

    /**
     * Connect is the only variant with a payload, so it takes 4 tag bytes plus its string's size.
     * Every other variant takes exactly 4 bytes.
     */
    override fun allocationSize(value: SocketException) = when(value) {
        is SocketException.Unknown -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is SocketException.Cancelled -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is SocketException.Unimplemented -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is SocketException.Connect -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is SocketException.WsProxyNotConfigured -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
    }

    override fun write(value: SocketException, buf: ByteBuffer) {
        when(value) {
            is SocketException.Unknown -> {
                buf.putInt(1)
                Unit
            }
            is SocketException.Cancelled -> {
                buf.putInt(2)
                Unit
            }
            is SocketException.Unimplemented -> {
                buf.putInt(3)
                Unit
            }
            is SocketException.Connect -> {
                buf.putInt(4)
                // The string goes straight after the tag, in the position read expects it.
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is SocketException.WsProxyNotConfigured -> {
                buf.putInt(5)
                Unit
            }
        }
    }

}
