package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeResponse: FfiConverterRustBuffer<Response?> {
    override fun read(buf: ByteBuffer): Response? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeResponse.read(buf)
    }

    override fun allocationSize(value: Response?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeResponse.allocationSize(value)
        }
    }

    override fun write(value: Response?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeResponse.write(value, buf)
        }
    }
}
