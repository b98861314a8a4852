package uniffi.redaction

import java.nio.ByteBuffer

public object FfiConverterTypeResponseRedactionConfig: FfiConverterRustBuffer<ResponseRedactionConfig> {
    override fun read(buf: ByteBuffer): ResponseRedactionConfig {
        return ResponseRedactionConfig(
            FfiConverterTypeRedaction.read(buf),
            FfiConverterTypeRedaction.read(buf),
        )
    }

    override fun allocationSize(value: ResponseRedactionConfig) = (
        FfiConverterTypeRedaction.allocationSize(value.headers) +
        FfiConverterTypeRedaction.allocationSize(value.body)
    )

    override fun write(value: ResponseRedactionConfig, buf: ByteBuffer) {
        FfiConverterTypeRedaction.write(value.headers, buf)
        FfiConverterTypeRedaction.write(value.body, buf)
    }
}
