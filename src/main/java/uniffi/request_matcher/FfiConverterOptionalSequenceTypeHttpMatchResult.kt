package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeHttpMatchResult: FfiConverterRustBuffer<List<HttpMatchResult>?> {
    override fun read(buf: ByteBuffer): List<HttpMatchResult>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeHttpMatchResult.read(buf)
    }

    override fun allocationSize(value: List<HttpMatchResult>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeHttpMatchResult.allocationSize(value)
        }
    }

    override fun write(value: List<HttpMatchResult>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeHttpMatchResult.write(value, buf)
        }
    }
}
