package uniffi.web_proof_outputs

import java.nio.ByteBuffer
import uniffi.outputs.FormattedOutput
import uniffi.outputs.FfiConverterTypeFormattedOutput

public object FfiConverterSequenceTypeFormattedOutput: FfiConverterRustBuffer<List<FormattedOutput>> {
    override fun read(buf: ByteBuffer): List<FormattedOutput> {
        val len = buf.getInt()
        return List<FormattedOutput>(len) {
            FfiConverterTypeFormattedOutput.read(buf)
        }
    }

    override fun allocationSize(value: List<FormattedOutput>): ULong {
        return 4UL + value.map { FfiConverterTypeFormattedOutput.allocationSize(it) }.sum()
    }

    override fun write(value: List<FormattedOutput>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeFormattedOutput.write(it, buf)
        }
    }
}
