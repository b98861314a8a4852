package uniffi.prover

import java.nio.ByteBuffer

/**
 * Layout is a 4-byte tag from 1 to 6; only StatusCode carries a field, a UShort written after the
 * tag.
 */
public object FfiConverterTypeKotlinRequestError : FfiConverterRustBuffer<KotlinRequestException> {
    override fun read(buf: ByteBuffer): KotlinRequestException {
        // Tags must stay paired with write below; any other value throws RuntimeException.
        return when(buf.getInt()) {
            1 -> KotlinRequestException.Connection()
            2 -> KotlinRequestException.Misconfiguration()
            3 -> KotlinRequestException.InvalidResponse()
            // StatusCode spans 6 bytes: the tag, then a 2-byte UShort such as 404.
            4 -> KotlinRequestException.StatusCode(
                FfiConverterUShort.read(buf)
                )
            5 -> KotlinRequestException.Unimplemented()
            6 -> KotlinRequestException.Unknown()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * 4 bytes for fieldless variants, 6 for StatusCode, matching what write puts.
     */
    override fun allocationSize(value: KotlinRequestException): ULong {
        return when(value) {
            is KotlinRequestException.Connection -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinRequestException.Misconfiguration -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinRequestException.InvalidResponse -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinRequestException.StatusCode -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                FfiConverterUShort.allocationSize(value.v1)
                + 4UL
            )
            is KotlinRequestException.Unimplemented -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is KotlinRequestException.Unknown -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    override fun write(value: KotlinRequestException, buf: ByteBuffer) {
        when(value) {
            is KotlinRequestException.Connection -> {
                buf.putInt(1)
                Unit
            }
            is KotlinRequestException.Misconfiguration -> {
                buf.putInt(2)
                Unit
            }
            is KotlinRequestException.InvalidResponse -> {
                buf.putInt(3)
                Unit
            }
            is KotlinRequestException.StatusCode -> {
                // The tag precedes the code, in the order read consumes them.
                buf.putInt(4)
                FfiConverterUShort.write(value.v1, buf)
                Unit
            }
            is KotlinRequestException.Unimplemented -> {
                buf.putInt(5)
                Unit
            }
            is KotlinRequestException.Unknown -> {
                buf.putInt(6)
                Unit
            }
        }
    }

}
