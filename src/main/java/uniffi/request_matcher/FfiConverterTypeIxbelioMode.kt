/*
 * Encodes an IxbelioMode as a 4-byte int equal to its ordinal plus one.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterTypeIxbelioMode: FfiConverterRustBuffer<IxbelioMode> {
    override fun read(buf: ByteBuffer) = try {
        // Wire value 1 maps to index 0, the first constant; 0, negatives or too-large values raise
        // the caught exception.
        IxbelioMode.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: IxbelioMode) = 4uL

    override fun write(value: IxbelioMode, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
