/*
 * Moves Matcher objects across the native boundary as pointers: lower hands out a cloned pointer,
 * lift wraps a pointer in a new Matcher, and the buffer forms store that pointer as 8 bytes.
 */
package uniffi.request_matcher

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeMatcher: FfiConverter<Matcher, Pointer> {
    override fun lower(value: Matcher): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Matcher {
        return Matcher(value)
    }

    override fun read(buf: ByteBuffer): Matcher {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Matcher) = 8UL

    override fun write(value: Matcher, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
