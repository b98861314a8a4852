/*
 * Converts an HttpRequest as eight positional fields: url, headers, body, optional response,
 * optional size override, method, start date string and optional attachment. Each field is handed
 * to its own converter, including sequence, optional and enum converters. Read, allocationSize and
 * write must therefore list the fields in the same order.
 */
package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeHttpRequest: FfiConverterRustBuffer<HttpRequest> {
    override fun read(buf: ByteBuffer): HttpRequest {
        return HttpRequest(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeHeader.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeResponse.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterTypeMethod.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeRequestAttachment.read(buf),
        )
    }

    /**
     * The sum covers every field that write emits. Because of the strings, the header list and the
     * optional fields, the size depends on the value.
     */
    override fun allocationSize(value: HttpRequest): ULong {
        return (
            FfiConverterString.allocationSize(value.url)
            + FfiConverterSequenceTypeHeader.allocationSize(value.headers)
            + FfiConverterString.allocationSize(value.body)
            + FfiConverterOptionalTypeResponse.allocationSize(value.response)
            + FfiConverterOptionalUInt.allocationSize(value.overwriteResponseSize)
            + FfiConverterTypeMethod.allocationSize(value.method)
            + FfiConverterString.allocationSize(value.startDateUtc)
            + FfiConverterOptionalTypeRequestAttachment.allocationSize(value.attachment)
        )
    }

    /**
     * Moving any line here without matching read would shift every later field and break decoding.
     */
    override fun write(value: HttpRequest, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterSequenceTypeHeader.write(value.headers, buf)
        FfiConverterString.write(value.body, buf)
        FfiConverterOptionalTypeResponse.write(value.response, buf)
        FfiConverterOptionalUInt.write(value.overwriteResponseSize, buf)
        FfiConverterTypeMethod.write(value.method, buf)
        FfiConverterString.write(value.startDateUtc, buf)
        FfiConverterOptionalTypeRequestAttachment.write(value.attachment, buf)
    }
}
