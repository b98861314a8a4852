/*
 * Moves InMemoryLogger across the FFI boundary as a native pointer: lower and write use
 * uniffiClonePointer, and lift and read pass a pointer to the InMemoryLogger constructor.
 */
package uniffi.logger

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeInMemoryLogger: FfiConverter<InMemoryLogger, Pointer> {
    override fun lower(value: InMemoryLogger): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): InMemoryLogger {
        return InMemoryLogger(value)
    }

    /**
     * Each read creates a new InMemoryLogger object around the 8-byte address that write stored.
     */
    override fun read(buf: ByteBuffer): InMemoryLogger {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: InMemoryLogger) = 8UL

    override fun write(value: InMemoryLogger, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
