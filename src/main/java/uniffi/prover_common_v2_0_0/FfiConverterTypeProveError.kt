/*
 * Converts ProveException variants to and from a byte buffer as a 4-byte tag from 1 to 16. Only
 * ProveRequestWrongResponse is followed by a payload. read, allocationSize and write each list
 * every variant and must agree on tag numbers and payload layout, because renumbering only one of
 * them would decode errors as the wrong variant.
 */
package uniffi.prover_common_v2_0_0

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeProveError : FfiConverterRustBuffer<ProveException> {
    override fun read(buf: ByteBuffer): ProveException {
        // The tag picks the variant. For tag 4 the next two bytes are read as the UShort carried
        // in v1, so the buffer position moves past a payload only in that case. An unlisted tag,
        // including 0, throws a plain RuntimeException rather than a ProveException.
        return when (buf.getInt()) {
            1 -> ProveException.Unknown()
            2 -> ProveException.ProveRequestMisconfiguration()
            3 -> ProveException.ProveRequestConnection()
            4 -> ProveException.ProveRequestWrongResponse(FfiConverterUShort.read(buf))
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
     * The size is the 4-byte tag plus any payload. That is 4 bytes for every variant except
     * ProveRequestWrongResponse, which adds FfiConverterUShort's 2 bytes for a total of 6.
     */
    override fun allocationSize(value: ProveException): ULong {
        // This when has no else branch, so it must cover every subclass, and a new variant fails
        // to compile here until its size is added.
        return when (value) {
            is ProveException.Unknown -> 4UL
            is ProveException.ProveRequestMisconfiguration -> 4UL
            is ProveException.ProveRequestConnection -> 4UL
            is ProveException.ProveRequestWrongResponse ->
                4UL + FfiConverterUShort.allocationSize(value.`v1`)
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

    override fun write(
        value: ProveException,
        buf: ByteBuffer,
    ) {
        // Each branch writes the same tag number that read maps back to that variant.
        when (value) {
            is ProveException.Unknown -> {
                buf.putInt(1)
                Unit
            }
            is ProveException.ProveRequestMisconfiguration -> {
                buf.putInt(2)
                Unit
            }
            is ProveException.ProveRequestConnection -> {
                buf.putInt(3)
                Unit
            }
            is ProveException.ProveRequestWrongResponse -> {
                // The tag goes first and the payload second, matching the order in which read
                // consumes them.
                buf.putInt(4)
                FfiConverterUShort.write(value.`v1`, buf)
                Unit
            }
            is ProveException.ProveRequestInternal -> {
                buf.putInt(5)
                Unit
            }
            is ProveException.ProveRequestTimeout -> {
                buf.putInt(6)
                Unit
            }
            is ProveException.NotaryMisconfiguration -> {
                buf.putInt(7)
                Unit
            }
            is ProveException.NotaryRequestTooLarge -> {
                buf.putInt(8)
                Unit
            }
            is ProveException.NotaryConnection -> {
                buf.putInt(9)
                Unit
            }
            is ProveException.NotaryWrongResponse -> {
                buf.putInt(10)
                Unit
            }
            is ProveException.NotaryInternal -> {
                buf.putInt(11)
                Unit
            }
            is ProveException.TranscriptWrongRequest -> {
                buf.putInt(12)
                Unit
            }
            is ProveException.TranscriptWrongResponse -> {
                buf.putInt(13)
                Unit
            }
            is ProveException.TranscriptUnsupported -> {
                buf.putInt(14)
                Unit
            }
            is ProveException.TranscriptUnsupportedJmesPath -> {
                buf.putInt(15)
                Unit
            }
            is ProveException.TranscriptInternal -> {
                // Tag 16 is the highest value read accepts, so a new variant needs a new tag in
                // all three methods.
                buf.putInt(16)
                Unit
            }
        }
    }
}
