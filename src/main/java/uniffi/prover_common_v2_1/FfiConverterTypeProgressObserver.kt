/*
 * Passes ProgressObserver callbacks across the boundary as 8-byte handles. lower stores the object
 * in handleMap and sends back its handle as a Pointer, while lift wraps an incoming Pointer in
 * ProgressObserverImpl instead of looking it up in the map.
 */
package uniffi.prover_common_v2_1

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeProgressObserver: FfiConverter<ProgressObserver, Pointer> {
    internal val handleMap = UniffiHandleMap<ProgressObserver>()

    override fun lower(value: ProgressObserver): Pointer = Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): ProgressObserver {
        return ProgressObserverImpl(value)
    }

    override fun read(buf: ByteBuffer): ProgressObserver {
        // Pointers are serialized as 8 bytes
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Matches the single putLong in write and getLong in read.
     */
    override fun allocationSize(value: ProgressObserver) = 8UL

    override fun write(value: ProgressObserver, buf: ByteBuffer) {
        // Pointers are serialized as 8 bytes
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
