/*
 * Passes ProgressObserver objects across the boundary as 8-byte handles. Lowering registers the
 * observer in handleMap and sends the returned handle. Lifting wraps a received handle in
 * ProgressObserverImpl without looking it up in handleMap.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeProgressObserver : FfiConverter<ProgressObserver, Pointer> {
    internal val handleMap = UniffiHandleMap<ProgressObserver>()

    /**
     * Every call inserts into handleMap, and write calls this too.
     */
    override fun lower(value: ProgressObserver): Pointer = Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): ProgressObserver = ProgressObserverImpl(value)

    override fun read(buf: ByteBuffer): ProgressObserver {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: ProgressObserver) = 8UL

    override fun write(
        value: ProgressObserver,
        buf: ByteBuffer,
    ) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
