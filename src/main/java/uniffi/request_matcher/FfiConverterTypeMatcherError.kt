/*
 * Passes a MatcherException across the boundary as a native pointer, and stores it in buffers as
 * an 8-byte long.
 */
package uniffi.request_matcher

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeMatcherError: FfiConverter<MatcherException, Pointer> {
    /**
     * Lowering hands over the result of uniffiClonePointer() rather than the exception object
     * itself, and lift wraps any pointer back into a new MatcherException.
     */
    override fun lower(value: MatcherException): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): MatcherException {
        return MatcherException(value)
    }

    override fun read(buf: ByteBuffer): MatcherException {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: MatcherException) = 8uL

    override fun write(value: MatcherException, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
