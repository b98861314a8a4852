/*
 * Passes NetworkServiceWrapper objects across the boundary as native pointers: lower hands out a
 * cloned pointer, lift wraps a received one, and read and write store the pointer as an 8-byte
 * long.
 */
package uniffi.networking

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeNetworkServiceWrapper : FfiConverter<NetworkServiceWrapper, Pointer> {
    override fun lower(value: NetworkServiceWrapper) = value.uniffiClonePointer()

    override fun lift(value: Pointer) = NetworkServiceWrapper(value)

    override fun read(buf: ByteBuffer) = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: NetworkServiceWrapper) = 8UL

    override fun write(value: NetworkServiceWrapper, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
