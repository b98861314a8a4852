/*
 * Maps UShort to and from a 2-byte signed Short by keeping the same 16 bits.
 */
package uniffi.prover_common_v2_0_0

import java.nio.ByteBuffer
import kotlin.UShort

/**
 * @suppress
 */
public object FfiConverterUShort : FfiConverter<UShort, Short> {
    /**
     * For example, a Short of -1 lifts to 65535, and 65535 lowers back to -1.
     */
    override fun lift(value: Short): UShort = value.toUShort()

    override fun read(buf: ByteBuffer): UShort = lift(buf.getShort())

    override fun lower(value: UShort): Short = value.toShort()

    override fun allocationSize(value: UShort) = 2UL

    override fun write(
        value: UShort,
        buf: ByteBuffer,
    ) {
        buf.putShort(value.toShort())
    }
}
