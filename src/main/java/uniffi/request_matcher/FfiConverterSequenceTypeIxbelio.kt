/*
 * Converts a list of Ixbelio values to and from a byte buffer: a 4-byte element count, then each
 * element as FfiConverterTypeIxbelio encodes it.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeIxbelio: FfiConverterRustBuffer<List<Ixbelio>> {
    override fun read(buf: ByteBuffer): List<Ixbelio> {
        val len = buf.getInt()
        return List<Ixbelio>(len) {
            FfiConverterTypeIxbelio.read(buf)
        }
    }

    override fun allocationSize(value: List<Ixbelio>): ULong {
        // The count is written by putInt, so it always takes 4 bytes; an empty list needs only
        // these.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeIxbelio.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Ixbelio>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeIxbelio.write(it, buf)
        }
    }
}
