/*
 * Converts a WebProof to and from a byte buffer as three strings in a row, in the order sent,
 * received, presentation. read passes them to the constructor by position, so all three methods
 * must keep this order.
 */
package uniffi.prover_common_v2_1

import java.nio.ByteBuffer

public object FfiConverterTypeWebProof: FfiConverterRustBuffer<WebProof> {
    override fun read(buf: ByteBuffer): WebProof {
        return WebProof(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Each string's size comes from FfiConverterString, so longer text raises the total.
     */
    override fun allocationSize(value: WebProof) = (
            FfiConverterString.allocationSize(value.sent) +
            FfiConverterString.allocationSize(value.received) +
            FfiConverterString.allocationSize(value.presentation)
    )

    override fun write(value: WebProof, buf: ByteBuffer) {
        FfiConverterString.write(value.sent, buf)
        FfiConverterString.write(value.received, buf)
        FfiConverterString.write(value.presentation, buf)
    }
}
