package uniffi.outputs

import java.nio.ByteBuffer

public object FfiConverterTypeFormattedOutput: FfiConverterRustBuffer<FormattedOutput> {
    override fun read(buf: ByteBuffer): FormattedOutput {
        return FormattedOutput(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FormattedOutput) = (
        FfiConverterString.allocationSize(value.name) +
        FfiConverterString.allocationSize(value.value)
    )

    override fun write(value: FormattedOutput, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.value, buf)
    }
}
