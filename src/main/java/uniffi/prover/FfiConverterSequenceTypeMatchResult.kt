/*
 * Encodes a list of MatchResult as a 4-byte count followed by each item in order, delegating every
 * element to FfiConverterTypeMatchResult.
 */
package uniffi.prover

import java.nio.ByteBuffer
import uniffi.request_matcher.FfiConverterTypeMatchResult
import uniffi.request_matcher.MatchResult

public object FfiConverterSequenceTypeMatchResult: FfiConverterRustBuffer<List<MatchResult>> {
    override fun read(buf: ByteBuffer): List<MatchResult> {
        // Items are read one after another from the same buffer, so each read advances the
        // position for the next.
        val len = buf.getInt()
        return List<MatchResult>(len) {
            FfiConverterTypeMatchResult.read(buf)
        }
    }

    override fun allocationSize(value: List<MatchResult>): ULong {
        // The count is a 4-byte Int; for example, items of 10 and 6 bytes give 4 + 16 = 20.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMatchResult.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MatchResult>, buf: ByteBuffer) {
        // Writing the count first matches read, which needs it to know how many items follow.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMatchResult.write(it, buf)
        }
    }
}
