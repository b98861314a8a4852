/*
 * Encodes a nullable AllMatcherObserver as a tag byte, 0 for null or 1 for present, then the
 * observer's own encoding; read, allocationSize and write must agree on this layout.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeAllMatcherObserver: FfiConverterRustBuffer<AllMatcherObserver?> {
    override fun read(buf: ByteBuffer): AllMatcherObserver? {
        // Any nonzero tag byte counts as present, so only 0 yields null.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeAllMatcherObserver.read(buf)
    }

    override fun allocationSize(value: AllMatcherObserver?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeAllMatcherObserver.allocationSize(value)
        }
    }

    override fun write(value: AllMatcherObserver?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeAllMatcherObserver.write(value, buf)
        }
    }
}
