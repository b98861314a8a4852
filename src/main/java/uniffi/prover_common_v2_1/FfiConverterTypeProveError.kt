/*
 * Converts ProveException values to and from a byte buffer as a 4-byte tag, numbered 1 to 16,
 * followed by that variant's fields. Only ProveRequestWrongResponse has a field, a UShort v1, and
 * every other variant is the tag alone. read, write and allocationSize each list the variants
 * separately, so any variant that is added or renumbered has to be changed in all three.
 */
package uniffi.prover_common_v2_1

import java.nio.ByteBuffer
import uniffi.networking.FfiConverterUShort

public object FfiConverterTypeProveError : FfiConverterRustBuffer<ProveException> {
    override fun read(buf: ByteBuffer): ProveException {
        // The tag is read before any field, so the buffer must be positioned at the start of an
        // encoded error. Tags 0 or 17 and above fall through to else and throw, and no field bytes
        // are read for them.
        return when(buf.getInt()) {
            1 -> ProveException.Unknown()
            2 -> ProveException.ProveRequestMisconfiguration()
            3 -> ProveException.ProveRequestConnection()
            // The UShort comes right after tag 4, which is the same order write uses for this
            // variant.
            4 -> ProveException.ProveRequestWrongResponse(
                FfiConverterUShort.read(buf),
                )
            5 -> ProveException.ProveRequestInternal()
            6 -> ProveException.ProveRequestTimeout()
            7 -> ProveException.NotaryMisconfiguration()
            8 -> ProveException.NotaryRequestTooLarge()
            9 -> ProveException.NotaryConnection()
            10 -> ProveException.NotaryWrongResponse()
            11 -> ProveException.NotaryInternal()
            12 -> ProveException.TranscriptWrongRequest()
            13 -> ProveException.TranscriptWrongResponse()
            14 -> ProveException.TranscriptUnsupported()
            15 -> ProveException.TranscriptUnsupportedJmesPath()
            16 -> ProveException.TranscriptInternal()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch must give the same byte count that write produces for that variant, or a buffer
     * sized from this value comes out too large or too small.
     */
    override fun allocationSize(value: ProveException): ULong {
        // 4 bytes for the variant tag plus the size of any fields
        return when(value) {
            is ProveException.Unknown -> 4UL
            is ProveException.ProveRequestMisconfiguration -> 4UL
            is ProveException.ProveRequestConnection -> 4UL
            is ProveException.ProveRequestWrongResponse -> 4UL + FfiConverterUShort.allocationSize(value.v1)
            is ProveException.ProveRequestInternal -> 4UL
            is ProveException.ProveRequestTimeout -> 4UL
            is ProveException.NotaryMisconfiguration -> 4UL
            is ProveException.NotaryRequestTooLarge -> 4UL
            is ProveException.NotaryConnection -> 4UL
            is ProveException.NotaryWrongResponse -> 4UL
            is ProveException.NotaryInternal -> 4UL
            is ProveException.TranscriptWrongRequest -> 4UL
            is ProveException.TranscriptWrongResponse -> 4UL
            is ProveException.TranscriptUnsupported -> 4UL
            is ProveException.TranscriptUnsupportedJmesPath -> 4UL
            is ProveException.TranscriptInternal -> 4UL
        }
    }

    /**
     * The tag numbers here must mirror read. For example, writing ProveRequestTimeout puts 6, and
     * read maps 6 back to ProveRequestTimeout.
     */
    override fun write(value: ProveException, buf: ByteBuffer) {
        when(value) {
            is ProveException.Unknown -> buf.putInt(1)
            is ProveException.ProveRequestMisconfiguration -> buf.putInt(2)
            is ProveException.ProveRequestConnection -> buf.putInt(3)
            is ProveException.ProveRequestWrongResponse -> {
                // The tag must come before v1, because read decides whether to read a UShort only
                // after it sees tag 4.
                buf.putInt(4)
                FfiConverterUShort.write(value.v1, buf)
                Unit
            }
            is ProveException.ProveRequestInternal -> buf.putInt(5)
            is ProveException.ProveRequestTimeout -> buf.putInt(6)
            is ProveException.NotaryMisconfiguration -> buf.putInt(7)
            is ProveException.NotaryRequestTooLarge -> buf.putInt(8)
            is ProveException.NotaryConnection -> buf.putInt(9)
            is ProveException.NotaryWrongResponse -> buf.putInt(10)
            is ProveException.NotaryInternal -> buf.putInt(11)
            is ProveException.TranscriptWrongRequest -> buf.putInt(12)
            is ProveException.TranscriptWrongResponse -> buf.putInt(13)
            is ProveException.TranscriptUnsupported -> buf.putInt(14)
            is ProveException.TranscriptUnsupportedJmesPath -> buf.putInt(15)
            is ProveException.TranscriptInternal -> buf.putInt(16)
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
