package uniffi.web_proof_outputs

import java.nio.ByteBuffer
import uniffi.outputs.Output
import uniffi.outputs.FfiConverterTypeOutput

public object FfiConverterSequenceTypeOutput: FfiConverterRustBuffer<List<Output>> {
    override fun read(buf: ByteBuffer): List<Output> {
        val len = buf.getInt()
        return List<Output>(len) {
            FfiConverterTypeOutput.read(buf)
        }
    }

    override fun allocationSize(value: List<Output>): ULong {
        return 4UL + value.map { FfiConverterTypeOutput.allocationSize(it) }.sum()
    }

    override fun write(value: List<Output>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeOutput.write(it, buf)
        }
    }
}
