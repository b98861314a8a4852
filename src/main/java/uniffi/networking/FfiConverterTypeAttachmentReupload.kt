package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeAttachmentReupload: FfiConverterRustBuffer<AttachmentReupload> {
    override fun read(buf: ByteBuffer): AttachmentReupload {
        return AttachmentReupload(
            FfiConverterString.read(buf),
            FfiConverterTypeMethod.read(buf),
            FfiConverterTypeRange.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: AttachmentReupload) = (
        FfiConverterString.allocationSize(value.destinationAddress) +
        FfiConverterTypeMethod.allocationSize(value.method) +
        FfiConverterTypeRange.allocationSize(value.byteRange) +
        FfiConverterBoolean.allocationSize(value.reuseHeaders)
    )

    override fun write(value: AttachmentReupload, buf: ByteBuffer) {
        FfiConverterString.write(value.destinationAddress, buf)
        FfiConverterTypeMethod.write(value.method, buf)
        FfiConverterTypeRange.write(value.byteRange, buf)
        FfiConverterBoolean.write(value.reuseHeaders, buf)
    }
}
