/*
 * HttpMatchResult lists use a 4-byte count followed by the elements, read back in the same order
 * they were written.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeHttpMatchResult: FfiConverterRustBuffer<List<HttpMatchResult>> {
    override fun read(buf: ByteBuffer): List<HttpMatchResult> {
        val len = buf.getInt()
        // Elements are read one after another from the buffer's current position; a negative count
        // makes List construction throw.
        return List<HttpMatchResult>(len) {
            FfiConverterTypeHttpMatchResult.read(buf)
        }
    }

    override fun allocationSize(value: List<HttpMatchResult>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeHttpMatchResult.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<HttpMatchResult>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeHttpMatchResult.write(it, buf)
        }
    }
}
