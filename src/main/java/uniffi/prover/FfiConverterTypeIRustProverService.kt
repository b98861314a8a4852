/*
 * Maps IRustProverService to a native Pointer and back; buffer forms store the address as an
 * 8-byte long via lift and lower.
 */
package uniffi.prover

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeIRustProverService: FfiConverter<IRustProverService, Pointer> {
    override fun lower(value: IRustProverService): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): IRustProverService {
        return IRustProverService(value)
    }

    override fun read(buf: ByteBuffer): IRustProverService {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: IRustProverService) = 8UL

    /**
     * The stored address comes from lower, so it is the pointer uniffiClonePointer returns.
     */
    override fun write(value: IRustProverService, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
