package uniffi.redaction

import java.nio.ByteBuffer

public object FfiConverterTypeRequestRedactionConfig: FfiConverterRustBuffer<RequestRedactionConfig> {
    override fun read(buf: ByteBuffer): RequestRedactionConfig {
        return RequestRedactionConfig(
            FfiConverterTypeRedaction.read(buf),
            FfiConverterTypeRedaction.read(buf),
        )
    }

    override fun allocationSize(value: RequestRedactionConfig) = (
        FfiConverterTypeRedaction.allocationSize(value.headers) +
        FfiConverterTypeRedaction.allocationSize(value.query)
    )

    override fun write(value: RequestRedactionConfig, buf: ByteBuffer) {
        FfiConverterTypeRedaction.write(value.headers, buf)
        FfiConverterTypeRedaction.write(value.query, buf)
    }
}
