package uniffi.redaction

import java.nio.ByteBuffer

public object FfiConverterTypeRedactionConfig: FfiConverterRustBuffer<RedactionConfig> {
    override fun read(buf: ByteBuffer): RedactionConfig {
        return RedactionConfig(
            FfiConverterTypeRequestRedactionConfig.read(buf),
            FfiConverterTypeResponseRedactionConfig.read(buf),
        )
    }

    override fun allocationSize(value: RedactionConfig) = (
        FfiConverterTypeRequestRedactionConfig.allocationSize(value.request) +
        FfiConverterTypeResponseRedactionConfig.allocationSize(value.response)
    )

    override fun write(value: RedactionConfig, buf: ByteBuffer) {
        FfiConverterTypeRequestRedactionConfig.write(value.request, buf)
        FfiConverterTypeResponseRedactionConfig.write(value.response, buf)
    }
}
