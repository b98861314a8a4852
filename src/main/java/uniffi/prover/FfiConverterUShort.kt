/*
 * Carries UShort across the boundary as a signed Short with the same 16 bits, so 65535 travels as
 * -1 and lifts back to 65535.
 */
package uniffi.prover

import java.nio.ByteBuffer

object FfiConverterUShort: FfiConverter<UShort, Short> {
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
