/*
 * Serializes a list of strings as a 4-byte element count followed by each element in
 * FfiConverterString's length-prefixed UTF-8 form, and read consumes them back in the same order.
 */
package uniffi.logger

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceString: FfiConverterRustBuffer<List<String>> {
    override fun read(buf: ByteBuffer): List<String> {
        val len = buf.getInt()
        return List(len) {
            FfiConverterString.read(buf)
        }
    }

    override fun allocationSize(value: List<String>): ULong {
        val sizeForLength = 4UL
        // The size is an upper bound: for ["ab", "c"] it gives (2*3+4) + (1*3+4) + 4 = 21 bytes.
        val sizeForItems = value.map { FfiConverterString.allocationSize(it) }.sum()
        return sizeForItems + sizeForLength
    }

    override fun write(value: List<String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterString.write(it, buf)
        }
    }
}
