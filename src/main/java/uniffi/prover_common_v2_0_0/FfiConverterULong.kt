/*
 * Maps ULong to and from an 8-byte signed Long by reinterpreting the same 64 bits, so no value is
 * lost.
 */
package uniffi.prover_common_v2_0_0

import java.nio.ByteBuffer
import kotlin.ULong

/**
 * @suppress
 */
public object FfiConverterULong : FfiConverter<ULong, Long> {
    /**
     * For example, a Long of -1 lifts to 18446744073709551615, and lowering that ULong gives -1
     * again.
     */
    override fun lift(value: Long): ULong = value.toULong()

    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())

    override fun lower(value: ULong): Long = value.toLong()

    override fun allocationSize(value: ULong) = 8UL

    override fun write(
        value: ULong,
        buf: ByteBuffer,
    ) {
        buf.putLong(value.toLong())
    }
}
