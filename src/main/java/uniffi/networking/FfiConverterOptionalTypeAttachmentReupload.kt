package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeAttachmentReupload: FfiConverterRustBuffer<AttachmentReupload?> {
    override fun read(buf: ByteBuffer): AttachmentReupload? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeAttachmentReupload.read(buf)
    }

    override fun allocationSize(value: AttachmentReupload?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeAttachmentReupload.allocationSize(value)
        }
    }

    override fun write(value: AttachmentReupload?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeAttachmentReupload.write(value, buf)
        }
    }
}
