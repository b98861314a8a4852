package uniffi.prover

import java.nio.ByteBuffer

/**
 * Layout is a 4-byte variant tag from 1 to 16, then fields; only ProveRequestWrongResponse carries
 * a field, one UShort.
 */
public object FfiConverterTypeKotlinProveError : FfiConverterRustBuffer<KotlinProveException> {
    override fun read(buf: ByteBuffer): KotlinProveException {
        // Tags here must stay paired with write below: renumbering one side without the other
        // lifts the wrong variant. A tag outside 1..16 throws RuntimeException.
        return when(buf.getInt()) {
            // Fieldless variants consume only the 4-byte tag.
            1 -> KotlinProveException.Unknown()
            2 -> KotlinProveException.ProveRequestMisconfiguration()
            3 -> KotlinProveException.ProveRequestConnection()
            // The UShort follows the tag directly, so this variant spans 6 bytes: 4 for the tag, 2
            // for the code.
            4 -> KotlinProveException.ProveRequestWrongResponse(
                FfiConverterUShort.read(buf)
                )
            5 -> KotlinProveException.ProveRequestTimeout()
            6 -> KotlinProveException.ProveRequestInternal()
            7 -> KotlinProveException.NotaryMisconfiguration()
            8 -> KotlinProveException.NotaryRequestTooLarge()
            9 -> KotlinProveException.NotaryConnection()
            10 -> KotlinProveException.NotaryWrongResponse()
            11 -> KotlinProveException.NotaryInternal()
            12 -> KotlinProveException.TranscriptWrongRequest()
            13 -> KotlinProveException.TranscriptWrongResponse()
            14 -> KotlinProveException.TranscriptUnsupported()
            15 -> KotlinProveException.TranscriptUnsupportedJmesPath()
            16 -> KotlinProveException.TranscriptInternal()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Must cover exactly what write puts: 4 bytes for each fieldless variant, 4 + 2 = 6 for
     * ProveRequestWrongResponse. Less would overflow the buffer write fills.
     */
    override fun allocationSize(value: KotlinProveException): ULong {
        return when(value) {
            is KotlinProveException.Unknown -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.ProveRequestMisconfiguration -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.ProveRequestConnection -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.ProveRequestWrongResponse -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                FfiConverterUShort.allocationSize(value.v1)
                + 4UL
            )
            is KotlinProveException.ProveRequestTimeout -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.ProveRequestInternal -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.NotaryMisconfiguration -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.NotaryRequestTooLarge -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.NotaryConnection -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.NotaryWrongResponse -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.NotaryInternal -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.TranscriptWrongRequest -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.TranscriptWrongResponse -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.TranscriptUnsupported -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.TranscriptUnsupportedJmesPath -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinProveException.TranscriptInternal -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    /**
     * Each branch writes the tag read maps back to the same variant, e.g. NotaryInternal writes 11
     * and read turns 11 into NotaryInternal.
     */
    override fun write(value: KotlinProveException, buf: ByteBuffer) {
        when(value) {
            is KotlinProveException.Unknown -> {
                buf.putInt(1)
                Unit
            }
            is KotlinProveException.ProveRequestMisconfiguration -> {
                buf.putInt(2)
                Unit
            }
            is KotlinProveException.ProveRequestConnection -> {
                buf.putInt(3)
                Unit
            }
            is KotlinProveException.ProveRequestWrongResponse -> {
                // The tag goes before the field because read consumes the tag first, then the
                // UShort.
                buf.putInt(4)
                FfiConverterUShort.write(value.v1, buf)
                Unit
            }
            is KotlinProveException.ProveRequestTimeout -> {
                buf.putInt(5)
                Unit
            }
            is KotlinProveException.ProveRequestInternal -> {
                buf.putInt(6)
                Unit
            }
            is KotlinProveException.NotaryMisconfiguration -> {
                buf.putInt(7)
                Unit
            }
            is KotlinProveException.NotaryRequestTooLarge -> {
                buf.putInt(8)
                Unit
            }
            is KotlinProveException.NotaryConnection -> {
                buf.putInt(9)
                Unit
            }
            is KotlinProveException.NotaryWrongResponse -> {
                buf.putInt(10)
                Unit
            }
            is KotlinProveException.NotaryInternal -> {
                buf.putInt(11)
                Unit
            }
            is KotlinProveException.TranscriptWrongRequest -> {
                buf.putInt(12)
                Unit
            }
            is KotlinProveException.TranscriptWrongResponse -> {
                buf.putInt(13)
                Unit
            }
            is KotlinProveException.TranscriptUnsupported -> {
                buf.putInt(14)
                Unit
            }
            is KotlinProveException.TranscriptUnsupportedJmesPath -> {
                buf.putInt(15)
                Unit
            }
            is KotlinProveException.TranscriptInternal -> {
                buf.putInt(16)
                Unit
            }
        }
    }

}
