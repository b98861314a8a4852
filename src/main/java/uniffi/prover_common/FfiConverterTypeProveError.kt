/*
 * Moves a ProveException across a byte buffer as a 4-byte variant tag from 1 to 16, followed by a
 * payload only for ProveRequestWrongResponse, which carries one UShort. read, write and
 * allocationSize must agree on the tag number of every variant, or the two sides of the boundary
 * decode a different error than was sent.
 */
package uniffi.prover_common

import java.nio.ByteBuffer

object FfiConverterTypeProveError : FfiConverterRustBuffer<ProveException> {
    override fun read(buf: ByteBuffer): ProveException {
        
        // The tag is consumed first, and any value outside 1 to 16 falls to the else branch and
        // throws RuntimeException because no variant can be built from it.
        return when(buf.getInt()) {
            
            1 -> ProveException.Unknown()
            2 -> ProveException.ProveRequestMisconfiguration()
            3 -> ProveException.ProveRequestConnection()
            // Only this variant reads further, taking the UShort that write places right after tag
            // 4, while every other variant consumes just its 4 tag bytes.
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
     * Each variant needs 4 bytes for its tag, and ProveRequestWrongResponse adds its UShort's
     * size, so it is the only case whose size can differ from 4.
     */
    override fun allocationSize(value: ProveException): ULong {
        return when(value) {
            is ProveException.Unknown -> 4UL
            is ProveException.ProveRequestMisconfiguration -> 4UL
            is ProveException.ProveRequestConnection -> 4UL
            is ProveException.ProveRequestWrongResponse -> (
                // 4 bytes for the variant tag plus the payload
                FfiConverterUShort.allocationSize(value.`v1`) + 4UL
            )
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

    override fun write(value: ProveException, buf: ByteBuffer) {
        // Each branch writes the tag that read maps back to the same variant, so
        // TranscriptInternal, for example, goes out as 16 and comes back as TranscriptInternal.
        when(value) {
            is ProveException.Unknown -> buf.putInt(1)
            is ProveException.ProveRequestMisconfiguration -> buf.putInt(2)
            is ProveException.ProveRequestConnection -> buf.putInt(3)
            is ProveException.ProveRequestWrongResponse -> {
                // The tag must come before the payload, because read switches on the tag before it
                // reads the UShort.
                buf.putInt(4)
                FfiConverterUShort.write(value.`v1`, buf)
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
        }.let { /* makes the `when` an expression, so it must be exhaustive */ }
    }
}
