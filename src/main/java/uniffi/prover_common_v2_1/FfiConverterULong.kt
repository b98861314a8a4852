/*
 * Passes a ULong across the boundary as a signed Long that holds the same 64 bits. Values above
 * Long.MAX_VALUE look negative on the Long side; for example, ULong.MAX_VALUE lowers to -1L and
 * lifts back unchanged.
 */
package uniffi.prover_common_v2_1

import java.nio.ByteBuffer

public object FfiConverterULong: FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong {
        return value.toULong()
    }

    override fun read(buf: ByteBuffer): ULong {
        return lift(buf.getLong())
    }

    override fun lower(value: ULong): Long {
        return value.toLong()
    }

    /**
     * Always 8 bytes, the size of the single putLong that write uses.
     */
    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}
