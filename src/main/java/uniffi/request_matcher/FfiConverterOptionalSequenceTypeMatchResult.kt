package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeMatchResult: FfiConverterRustBuffer<List<MatchResult>?> {
    override fun read(buf: ByteBuffer): List<MatchResult>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeMatchResult.read(buf)
    }

    override fun allocationSize(value: List<MatchResult>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeMatchResult.allocationSize(value)
        }
    }

    override fun write(value: List<MatchResult>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeMatchResult.write(value, buf)
        }
    }
}
