/*
 * Encodes a list of LogAttr values as a 4-byte element count followed by each attribute's tagged
 * encoding from FfiConverterTypeLogAttr, and read expects exactly that layout in that order.
 */
package uniffi.logger

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeLogAttr: FfiConverterRustBuffer<List<LogAttr>> {
    override fun read(buf: ByteBuffer): List<LogAttr> {
        val len = buf.getInt()
        return List(len) {
            FfiConverterTypeLogAttr.read(buf)
        }
    }

    override fun allocationSize(value: List<LogAttr>): ULong {
        val sizeForLength = 4UL
        // A list holding only FileName("a") needs (1*3+4) + 4 = 11 bytes for the item, plus 4 for
        // the count, so 15 in all.
        val sizeForItems = value.map { FfiConverterTypeLogAttr.allocationSize(it) }.sum()
        return sizeForItems + sizeForLength
    }

    override fun write(value: List<LogAttr>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeLogAttr.write(it, buf)
        }
    }
}
