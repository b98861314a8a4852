/*
 * Converts a Tweaks record to and from a buffer by handing its four fields, in a fixed order, to
 * each field's own converter.
 */
package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeTweaks: FfiConverterRustBuffer<Tweaks> {
    override fun read(buf: ByteBuffer): Tweaks {
        return Tweaks(
            FfiConverterTypeEstimateResponseSize.read(buf),
            FfiConverterTypeConnection.read(buf),
            FfiConverterOptionalTypeAttachmentReupload.read(buf),
            FfiConverterOptionalUInt.read(buf),
        )
    }

    /**
     * The size is the sum of the four field sizes, because the record adds no header bytes of its
     * own.
     */
    override fun allocationSize(value: Tweaks) = (
            FfiConverterTypeEstimateResponseSize.allocationSize(value.estimateResponseSize) +
            FfiConverterTypeConnection.allocationSize(value.connection) +
            FfiConverterOptionalTypeAttachmentReupload.allocationSize(value.attachmentReupload) +
            FfiConverterOptionalUInt.allocationSize(value.minimalDelayBetweenRequestsSeconds)
    )

    /**
     * Fields are written without tags, so this order must match read; swapping two would misalign
     * every later field.
     */
    override fun write(value: Tweaks, buf: ByteBuffer) {
            FfiConverterTypeEstimateResponseSize.write(value.estimateResponseSize, buf)
            FfiConverterTypeConnection.write(value.connection, buf)
            FfiConverterOptionalTypeAttachmentReupload.write(value.attachmentReupload, buf)
            FfiConverterOptionalUInt.write(value.minimalDelayBetweenRequestsSeconds, buf)
    }
}
