/*
 * Encodes an HttpMatchResult record into a byte buffer as three fields: ixbelio, an HttpRequest
 * from the networking package, then a formatted-output list. It decodes them in that same order.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer
import uniffi.networking.FfiConverterTypeHttpRequest

/**
 * @suppress
 */
public object FfiConverterTypeHttpMatchResult: FfiConverterRustBuffer<HttpMatchResult> {
    override fun read(buf: ByteBuffer): HttpMatchResult {
        // Fields are read as ixbelio, request, formattedOutputs. write and allocationSize
        // must keep this same order and set of fields.
        return HttpMatchResult(
            FfiConverterTypeIxbelio.read(buf),
            FfiConverterTypeHttpRequest.read(buf),
            FfiConverterSequenceTypeFormattedOutput.read(buf),
        )
    }

    /**
     * No length or tag is added for the record itself, so its size is exactly the three field
     * sizes added together.
     */
    override fun allocationSize(value: HttpMatchResult): ULong = (
            FfiConverterTypeIxbelio.allocationSize(value.`ixbelio`) +
            FfiConverterTypeHttpRequest.allocationSize(value.`request`) +
            FfiConverterSequenceTypeFormattedOutput.allocationSize(value.`formattedOutputs`)
    )

    override fun write(value: HttpMatchResult, buf: ByteBuffer) {
        FfiConverterTypeIxbelio.write(value.`ixbelio`, buf)
        FfiConverterTypeHttpRequest.write(value.`request`, buf)
        FfiConverterSequenceTypeFormattedOutput.write(value.`formattedOutputs`, buf)
    }
}
