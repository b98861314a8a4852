/*
 * Maps each Method constant to a four-byte tag equal to its ordinal plus one, and maps the tag
 * back.
 */
package uniffi.networking

import java.nio.ByteBuffer

object FfiConverterTypeMethod : FfiConverterRustBuffer<Method> {
    override fun read(buf: ByteBuffer): Method = try {
        // Tag 1 gives the first constant; tag 0 or a tag past the last constant throws.
        Method.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Method) = 4UL

    override fun write(value: Method, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
