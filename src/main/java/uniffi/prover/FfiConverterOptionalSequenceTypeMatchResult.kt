/*
 * Encodes an optional list of MatchResult as a one-byte presence tag, followed only when present
 * by the list encoding from FfiConverterSequenceTypeMatchResult.
 */
package uniffi.prover

import java.nio.ByteBuffer
import uniffi.request_matcher.MatchResult

public object FfiConverterOptionalSequenceTypeMatchResult: FfiConverterRustBuffer<List<MatchResult>?> {
    override fun read(buf: ByteBuffer): List<MatchResult>? {
        // Only tag 0 means null; any other tag value, not just 1, is read as a list.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeMatchResult.read(buf)
    }

    override fun allocationSize(value: List<MatchResult>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For example, an empty list needs 1 tag byte plus 4 count bytes, which is 5.
            return 1UL + FfiConverterSequenceTypeMatchResult.allocationSize(value)
        }
    }

    override fun write(value: List<MatchResult>?, buf: ByteBuffer) {
        if (value == null) {
            // The tag written here must match what read checks, or decoding shifts.
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeMatchResult.write(value, buf)
        }
    }
}
