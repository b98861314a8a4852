/*
 * Nullable MatchResult uses the same layout: one tag byte, then the MatchResult encoding only when
 * the tag is nonzero.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeMatchResult: FfiConverterRustBuffer<MatchResult?> {
    override fun read(buf: ByteBuffer): MatchResult? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMatchResult.read(buf)
    }

    override fun allocationSize(value: MatchResult?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra byte counts the tag, so a result needing 20 bytes reserves 21; a null
            // reserves just 1.
            return 1UL + FfiConverterTypeMatchResult.allocationSize(value)
        }
    }

    override fun write(value: MatchResult?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMatchResult.write(value, buf)
        }
    }
}
