/*
 * Maps TokioNetworkService to a native Pointer and back; buffer forms store the address as an
 * 8-byte long via lift and lower.
 */
package uniffi.prover

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTokioNetworkService: FfiConverter<TokioNetworkService, Pointer> {
    override fun lower(value: TokioNetworkService): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TokioNetworkService {
        return TokioNetworkService(value)
    }

    override fun read(buf: ByteBuffer): TokioNetworkService {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TokioNetworkService) = 8UL

    /**
     * The stored address comes from lower, so it is the pointer uniffiClonePointer returns.
     */
    override fun write(value: TokioNetworkService, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
