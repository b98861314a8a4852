/*
 * Serializes a Response as its header sequence followed by its body string, with read, write and
 * allocationSize all walking those two fields in that order.
 */
package uniffi.networking

import java.nio.ByteBuffer

object FfiConverterTypeResponse : FfiConverterRustBuffer<Response> {
    override fun read(buf: ByteBuffer): Response = Response(
        FfiConverterSequenceTypeHeader.read(buf),
        FfiConverterString.read(buf),
    )

    override fun allocationSize(value: Response) = FfiConverterSequenceTypeHeader.allocationSize(value.headers) +
            FfiConverterString.allocationSize(value.body)

    override fun write(value: Response, buf: ByteBuffer) {
        // Headers go first, matching read.
        FfiConverterSequenceTypeHeader.write(value.headers, buf)
        FfiConverterString.write(value.body, buf)
    }
}
