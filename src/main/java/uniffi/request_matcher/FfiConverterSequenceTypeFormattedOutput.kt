/*
 * Encodes a FormattedOutput list as a 4-byte count then each element in order, with elements
 * handled by the converter from uniffi.outputs.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer
import uniffi.outputs.FfiConverterTypeFormattedOutput
import uniffi.outputs.FormattedOutput

public object FfiConverterSequenceTypeFormattedOutput: FfiConverterRustBuffer<List<FormattedOutput>> {
    override fun read(buf: ByteBuffer): List<FormattedOutput> {
        val len = buf.getInt()
        return List<FormattedOutput>(len) {
            FfiConverterTypeFormattedOutput.read(buf)
        }
    }

    override fun allocationSize(value: List<FormattedOutput>): ULong {
        val sizeForLength = 4UL
        // Example: elements needing 10 and 6 bytes give 4 + 16 = 20; an empty list needs only the
        // 4-byte count.
        val sizeForItems = value.map { FfiConverterTypeFormattedOutput.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<FormattedOutput>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeFormattedOutput.write(it, buf)
        }
    }
}
