/*
 * Lists of MatchResult are framed as an Int count then consecutive element encodings, sized,
 * written and read in matching order.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMatchResult: FfiConverterRustBuffer<List<MatchResult>> {
    override fun read(buf: ByteBuffer): List<MatchResult> {
        val len = buf.getInt()
        return List<MatchResult>(len) {
            FfiConverterTypeMatchResult.read(buf)
        }
    }

    override fun allocationSize(value: List<MatchResult>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMatchResult.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MatchResult>, buf: ByteBuffer) {
        // The count goes first because read needs it before decoding any element; zero writes just
        // these 4 bytes.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMatchResult.write(it, buf)
        }
    }
}
