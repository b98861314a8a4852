/*
 * Passes AllMatcher objects across the native boundary as pointers: lower takes a cloned pointer
 * from the object, lift wraps a pointer in a new AllMatcher, and the buffer forms store that
 * pointer as 8 bytes.
 */
package uniffi.request_matcher

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeAllMatcher: FfiConverter<AllMatcher, Pointer> {
    override fun lower(value: AllMatcher): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): AllMatcher {
        return AllMatcher(value)
    }

    override fun read(buf: ByteBuffer): AllMatcher {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: AllMatcher) = 8UL

    /**
     * Goes through lower, so each write stores a pointer obtained from uniffiClonePointer.
     */
    override fun write(value: AllMatcher, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
