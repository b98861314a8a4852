/*
 * Converts an EstimateResponseSizeManual, which holds a single unsigned int. Its encoded bytes and
 * size are therefore exactly those of FfiConverterUInt.
 */
package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeEstimateResponseSizeManual: FfiConverterRustBuffer<EstimateResponseSizeManual> {
    override fun read(buf: ByteBuffer): EstimateResponseSizeManual {
        return EstimateResponseSizeManual(
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: EstimateResponseSizeManual): ULong {
        // No wrapper or tag bytes are added around the one field.
        return FfiConverterUInt.allocationSize(value.size)
    }

    override fun write(value: EstimateResponseSizeManual, buf: ByteBuffer) {
        FfiConverterUInt.write(value.size, buf)
    }
}
