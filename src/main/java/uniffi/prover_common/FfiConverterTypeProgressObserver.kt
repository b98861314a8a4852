package uniffi.prover_common

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeProgressObserver: FfiConverter<ProgressObserver, Pointer> {
    internal val handleMap = UniffiHandleMap<ProgressObserver>()

    /**
     * Each call adds an entry to handleMap, and the handle it returns is passed across as a
     * Pointer.
     */
    override fun lower(value: ProgressObserver): Pointer {
        return Pointer(handleMap.insert(value))
    }

    /**
     * This wraps the pointer in ProgressObserverImpl without any handleMap lookup.
     */
    override fun lift(value: Pointer): ProgressObserver {
        return ProgressObserverImpl(value)
    }

    override fun read(buf: ByteBuffer): ProgressObserver {
        // Pointers are read as 8-byte longs.
        return lift(Pointer(buf.getLong()))
    }

    // Pointers are always written as 8-byte longs.
    override fun allocationSize(value: ProgressObserver): ULong {
        return 8UL
    }

    override fun write(value: ProgressObserver, buf: ByteBuffer) {
        // Pointers are written as 8-byte longs.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
