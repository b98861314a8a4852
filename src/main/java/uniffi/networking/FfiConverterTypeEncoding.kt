/*
 * Converts an Encoding to a four-byte int holding its ordinal plus one, and back again.
 */
package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeEncoding: FfiConverterRustBuffer<Encoding> {
    override fun read(buf: ByteBuffer) = try {
        // For example, 1 gives the first constant, while 0 or an overly large value is rethrown as
        // a RuntimeException.
        Encoding.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Encoding) = 4UL

    override fun write(value: Encoding, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
