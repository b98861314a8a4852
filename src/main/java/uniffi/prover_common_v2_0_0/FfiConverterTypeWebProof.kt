/*
 * Serializes WebProof as three consecutive strings in the order sent, received, presentation,
 * leaving each string's encoding to FfiConverterString. read passes the strings positionally, so
 * the constructor parameter order, write order and read order must all agree.
 */
package uniffi.prover_common_v2_0_0

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeWebProof : FfiConverterRustBuffer<WebProof> {
    override fun read(buf: ByteBuffer) =
        WebProof(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )

    override fun allocationSize(value: WebProof) =
        FfiConverterString.allocationSize(value.`sent`) +
            FfiConverterString.allocationSize(value.`received`) +
            FfiConverterString.allocationSize(value.`presentation`)

    override fun write(
        value: WebProof,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.`sent`, buf)
        FfiConverterString.write(value.`received`, buf)
        FfiConverterString.write(value.`presentation`, buf)
    }
}
