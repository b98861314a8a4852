/*
 * Passes AllMatcherObserver callbacks to native code as handles: lowering stores the Kotlin object
 * in a handle map and sends its handle as a pointer, while lifting wraps an incoming pointer in
 * AllMatcherObserverImpl.
 */
package uniffi.request_matcher

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeAllMatcherObserver: FfiConverter<AllMatcherObserver, Pointer> {
    /**
     * Holds the objects behind lowered handles; each lower, and so each write, adds an entry.
     */
    internal val handleMap = UniffiHandleMap<AllMatcherObserver>()

    override fun lower(value: AllMatcherObserver): Pointer {
        return Pointer(handleMap.insert(value))
    }

    override fun lift(value: Pointer): AllMatcherObserver {
        return AllMatcherObserverImpl(value)
    }

    override fun read(buf: ByteBuffer): AllMatcherObserver {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: AllMatcherObserver) = 8UL

    override fun write(value: AllMatcherObserver, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
