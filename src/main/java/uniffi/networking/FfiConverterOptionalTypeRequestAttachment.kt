package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeRequestAttachment: FfiConverterRustBuffer<RequestAttachment?> {
    override fun read(buf: ByteBuffer): RequestAttachment? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRequestAttachment.read(buf)
    }

    override fun allocationSize(value: RequestAttachment?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRequestAttachment.allocationSize(value)
        }
    }

    override fun write(value: RequestAttachment?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRequestAttachment.write(value, buf)
        }
    }
}
