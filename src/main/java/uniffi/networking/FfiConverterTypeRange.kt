/*
 * Serializes a Range as two optional unsigned ints, start then end, each through the optional
 * converter.
 */
package uniffi.networking

import java.nio.ByteBuffer

object FfiConverterTypeRange : FfiConverterRustBuffer<Range> {
    override fun read(buf: ByteBuffer): Range = Range(
        FfiConverterOptionalUInt.read(buf),
        FfiConverterOptionalUInt.read(buf),
    )

    override fun allocationSize(value: Range) = FfiConverterOptionalUInt.allocationSize(value.start) +
            FfiConverterOptionalUInt.allocationSize(value.end)

    /**
     * The order must match read, which takes start first; allocationSize sums the same two fields.
     */
    override fun write(value: Range, buf: ByteBuffer) {
        FfiConverterOptionalUInt.write(value.start, buf)
        FfiConverterOptionalUInt.write(value.end, buf)
    }
}
