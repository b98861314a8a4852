/*
 * Encodes RequestException variants as a four-byte tag from 1 to 6. Only StatusCode carries a
 * payload, an unsigned short written straight after the tag.
 */
package uniffi.networking

import java.nio.ByteBuffer

object FfiConverterTypeRequestError : FfiConverterRustBuffer<RequestException> {
    override fun read(buf: ByteBuffer): RequestException {
        // Tag 4 reads one more value for the status code; tags outside 1..6 throw RuntimeException
        // without consuming further bytes.
        return when (buf.getInt()) {
            1 -> RequestException.Connection()
            2 -> RequestException.Misconfiguration()
            3 -> RequestException.InvalidResponse()
            4 -> RequestException.StatusCode(FfiConverterUShort.read(buf))
            5 -> RequestException.Unimplemented()
            6 -> RequestException.Unknown()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: RequestException): ULong {
        // Every variant costs the 4-byte tag; StatusCode alone adds FfiConverterUShort's size for
        // its v1 field.
        return when(value) {
            is RequestException.Connection -> 4UL
            is RequestException.Misconfiguration -> 4UL
            is RequestException.InvalidResponse -> 4UL
            is RequestException.StatusCode -> 4UL + FfiConverterUShort.allocationSize(value.v1)
            is RequestException.Unimplemented -> 4UL
            is RequestException.Unknown -> 4UL
        }
    }

    override fun write(value: RequestException, buf: ByteBuffer) {
        // Each branch's tag must be the number that read maps back to the same variant.
        when (value) {
            is RequestException.Connection -> {
                buf.putInt(1)
                Unit
            }
            is RequestException.Misconfiguration -> {
                buf.putInt(2)
                Unit
            }
            is RequestException.InvalidResponse -> {
                buf.putInt(3)
                Unit
            }
            is RequestException.StatusCode -> {
                // Tag 4 precedes the status value so that read knows to consume it; reversing
                // these writes breaks decoding.
                buf.putInt(4)
                FfiConverterUShort.write(value.v1, buf)
                Unit
            }
            is RequestException.Unimplemented -> {
                buf.putInt(5)
                Unit
            }
            is RequestException.Unknown -> {
                buf.putInt(6)
                Unit
            }
        }
    }
}
