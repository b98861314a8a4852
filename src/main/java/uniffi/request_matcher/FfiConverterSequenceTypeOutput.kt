/*
 * Converts a list of Output values, from the outputs package, to and from a byte buffer as a
 * 4-byte count followed by each element in order via FfiConverterTypeOutput.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer
import uniffi.outputs.FfiConverterTypeOutput
import uniffi.outputs.Output

/**
 * @suppress
 */
public object FfiConverterSequenceTypeOutput: FfiConverterRustBuffer<List<Output>> {
    override fun read(buf: ByteBuffer): List<Output> {
        // The count comes first and fixes how many elements are read; a count of 2 reads two
        // Output values back to back.
        val len = buf.getInt()
        return List<Output>(len) {
            FfiConverterTypeOutput.read(buf)
        }
    }

    override fun allocationSize(value: List<Output>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeOutput.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Output>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeOutput.write(it, buf)
        }
    }
}
