/*
 * Encodes each RangeParseException variant as a bare four-byte tag: 1 for InvalidFormat, 2 for
 * InvalidStart, 3 for InvalidEnd. No fields follow, so every variant sizes to 4 bytes.
 */
package uniffi.networking

import java.nio.ByteBuffer

object FfiConverterTypeRangeParseError : FfiConverterRustBuffer<RangeParseException> {
    override fun read(buf: ByteBuffer): RangeParseException {
        // Each call returns a new exception instance; any tag outside 1..3 throws
        // RuntimeException.
        return when (buf.getInt()) {
            1 -> RangeParseException.InvalidFormat()
            2 -> RangeParseException.InvalidStart()
            3 -> RangeParseException.InvalidEnd()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: RangeParseException): ULong {
        return when (value) {
            is RangeParseException.InvalidFormat -> 4UL
            is RangeParseException.InvalidStart -> 4UL
            is RangeParseException.InvalidEnd -> 4UL
        }
    }

    override fun write(value: RangeParseException, buf: ByteBuffer) {
        // The tags written here must agree with read's mapping, or a round trip yields the wrong
        // variant.
        when (value) {
            is RangeParseException.InvalidFormat -> {
                buf.putInt(1)
                Unit
            }
            is RangeParseException.InvalidStart -> {
                buf.putInt(2)
                Unit
            }
            is RangeParseException.InvalidEnd -> {
                buf.putInt(3)
                Unit
            }
        }
    }
}
