/*
 * Encodes a MatchResult record as ixbelio, a Request from the networking package, and a
 * formatted-output list, written and read back in that order with no header. The record's size is
 * the sum of the three field sizes.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer
import uniffi.networking.FfiConverterTypeRequest

/**
 * @suppress
 */
public object FfiConverterTypeMatchResult: FfiConverterRustBuffer<MatchResult> {
    override fun read(buf: ByteBuffer): MatchResult {
        // Field order here must match write, since the buffer holds no field names or markers
        // between the three parts.
        return MatchResult(
            FfiConverterTypeIxbelio.read(buf),
            FfiConverterTypeRequest.read(buf),
            FfiConverterSequenceTypeFormattedOutput.read(buf),
        )
    }

    override fun allocationSize(value: MatchResult): ULong = (
            FfiConverterTypeIxbelio.allocationSize(value.`ixbelio`) +
            FfiConverterTypeRequest.allocationSize(value.`request`) +
            FfiConverterSequenceTypeFormattedOutput.allocationSize(value.`formattedOutputs`)
    )

    override fun write(value: MatchResult, buf: ByteBuffer) {
        FfiConverterTypeIxbelio.write(value.`ixbelio`, buf)
        FfiConverterTypeRequest.write(value.`request`, buf)
        FfiConverterSequenceTypeFormattedOutput.write(value.`formattedOutputs`, buf)
    }
}
