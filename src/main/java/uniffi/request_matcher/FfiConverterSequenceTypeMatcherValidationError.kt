/*
 * Encodes lists of MatcherValidationException, the Kotlin type handled by
 * FfiConverterTypeMatcherValidationError, as a 4-byte count then each error's encoding in order.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMatcherValidationError: FfiConverterRustBuffer<List<MatcherValidationException>> {
    override fun read(buf: ByteBuffer): List<MatcherValidationException> {
        val len = buf.getInt()
        return List<MatcherValidationException>(len) {
            FfiConverterTypeMatcherValidationError.read(buf)
        }
    }

    override fun allocationSize(value: List<MatcherValidationException>): ULong {
        val sizeForLength = 4UL
        // Total is 4 for the count plus each element's size, matching what write emits: the putInt
        // and one encoding per element.
        val sizeForItems = value.map { FfiConverterTypeMatcherValidationError.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MatcherValidationException>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMatcherValidationError.write(it, buf)
        }
    }
}
