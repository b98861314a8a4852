/*
 * Maps unsigned 16-bit values to and from the signed Short used across the boundary, taking two
 * bytes in a buffer.
 */
package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterUShort: FfiConverter<UShort, Short> {
    /**
     * The bits are reinterpreted, so Short -1 lifts to 65535 and lowers back to -1.
     */
    override fun lift(value: Short): UShort {
        return value.toUShort()
    }

    override fun read(buf: ByteBuffer): UShort {
        return lift(buf.getShort())
    }

    override fun lower(value: UShort): Short {
        return value.toShort()
    }

    override fun allocationSize(value: UShort) = 2UL

    override fun write(value: UShort, buf: ByteBuffer) {
        buf.putShort(value.toShort())
    }
}
