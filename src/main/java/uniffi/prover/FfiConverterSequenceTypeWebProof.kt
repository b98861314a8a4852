/*
 * Encodes a list of WebProof as a 4-byte count then each proof in order, with
 * FfiConverterTypeWebProof handling every element.
 */
package uniffi.prover

import java.nio.ByteBuffer
import uniffi.prover_common_v2_1.FfiConverterTypeWebProof
import uniffi.prover_common_v2_1.WebProof

public object FfiConverterSequenceTypeWebProof: FfiConverterRustBuffer<List<WebProof>> {
    override fun read(buf: ByteBuffer): List<WebProof> {
        // The count decides how many proofs are read in sequence from the shared buffer position.
        val len = buf.getInt()
        return List<WebProof>(len) {
            FfiConverterTypeWebProof.read(buf)
        }
    }

    override fun allocationSize(value: List<WebProof>): ULong {
        val sizeForLength = 4UL
        // Per-item sizes are summed, e.g. three 8-byte proofs give 4 + 24 = 28.
        val sizeForItems = value.map { FfiConverterTypeWebProof.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<WebProof>, buf: ByteBuffer) {
        // The count goes first, in the same order read expects.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeWebProof.write(it, buf)
        }
    }
}
