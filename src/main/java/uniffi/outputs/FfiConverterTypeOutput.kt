package uniffi.outputs

import java.nio.ByteBuffer

public object FfiConverterTypeOutput: FfiConverterRustBuffer<Output> {
    override fun read(buf: ByteBuffer): Output {
        return Output(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: Output) = (
        FfiConverterString.allocationSize(value.name) +
        FfiConverterString.allocationSize(value.path)
    )

    override fun write(value: Output, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.path, buf)
    }
}
