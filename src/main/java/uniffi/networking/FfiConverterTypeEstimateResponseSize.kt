package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeEstimateResponseSize : FfiConverterRustBuffer<EstimateResponseSize>{
    override fun read(buf: ByteBuffer): EstimateResponseSize {
        // Tag 1 is Auto, 2 Manual and 3 Max, matching write; each payload follows its tag
        // directly.
        return when(buf.getInt()) {
            1 -> EstimateResponseSize.Auto(
                FfiConverterTypeEstimateResponseSizeAuto.read(buf),
                )
            2 -> EstimateResponseSize.Manual(
                FfiConverterTypeEstimateResponseSizeManual.read(buf),
                )
            // Max has no payload, so nothing after the tag is read.
            3 -> EstimateResponseSize.Max
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant begins with a 4-byte Int tag, so Max takes exactly 4 bytes.
     */
    override fun allocationSize(value: EstimateResponseSize): ULong {
        return when(value) {
            is EstimateResponseSize.Auto -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeEstimateResponseSizeAuto.allocationSize(value.v1)
            )
            is EstimateResponseSize.Manual -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeEstimateResponseSizeManual.allocationSize(value.v1)
            )
            is EstimateResponseSize.Max -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    override fun write(value: EstimateResponseSize, buf: ByteBuffer) {
        when(value) {
            is EstimateResponseSize.Auto -> {
                // The tag goes before the fields so that read can pick the variant first.
                buf.putInt(1)
                FfiConverterTypeEstimateResponseSizeAuto.write(value.v1, buf)
                Unit
            }
            is EstimateResponseSize.Manual -> {
                buf.putInt(2)
                FfiConverterTypeEstimateResponseSizeManual.write(value.v1, buf)
                Unit
            }
            is EstimateResponseSize.Max -> buf.putInt(3)
        }
    }
}
