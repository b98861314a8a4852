/*
 * Converts an EstimateResponseSizeAuto as an unsigned int (increaseSize) followed by a boolean
 * (includeCookies). The read, size and write steps each handle the fields in that same order.
 */
package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeEstimateResponseSizeAuto: FfiConverterRustBuffer<EstimateResponseSizeAuto> {
    override fun read(buf: ByteBuffer): EstimateResponseSizeAuto {
        return EstimateResponseSizeAuto(
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The size is just the sum of the two field sizes, with no tag or length prefix.
     */
    override fun allocationSize(value: EstimateResponseSizeAuto): ULong {
        return (
            FfiConverterUInt.allocationSize(value.increaseSize)
            + FfiConverterBoolean.allocationSize(value.includeCookies)
        )
    }

    override fun write(value: EstimateResponseSizeAuto, buf: ByteBuffer) {
        FfiConverterUInt.write(value.increaseSize, buf)
        FfiConverterBoolean.write(value.includeCookies, buf)
    }
}
