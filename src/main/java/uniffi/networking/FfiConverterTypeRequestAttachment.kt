package uniffi.networking

import java.nio.ByteBuffer

object FfiConverterTypeRequestAttachment : FfiConverterRustBuffer<RequestAttachment> {
    /**
     * Four fields in fixed order: url, ixbelioUrl, fileName, mimeType; write and
     * allocationSize must match.
     */
    override fun read(buf: ByteBuffer): RequestAttachment = RequestAttachment(
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
    )

    override fun allocationSize(value: RequestAttachment) = FfiConverterString.allocationSize(value.url) +
            FfiConverterOptionalString.allocationSize(value.ixbelioUrl) +
            FfiConverterString.allocationSize(value.fileName) +
            FfiConverterString.allocationSize(value.mimeType)

    override fun write(value: RequestAttachment, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        // ixbelioUrl is the only nullable field, so it goes through the optional converter.
        FfiConverterOptionalString.write(value.ixbelioUrl, buf)
        FfiConverterString.write(value.fileName, buf)
        FfiConverterString.write(value.mimeType, buf)
    }
}
