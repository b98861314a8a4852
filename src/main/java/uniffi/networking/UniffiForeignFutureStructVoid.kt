/*
 * Holds only the call status of a foreign future with no return value, as a JNA structure, and
 * uniffiSetValue copies it from another instance.
 */
package uniffi.networking

import com.sun.jna.Structure

/**
 * The layout holds the status alone.
 */
@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid(
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure()  {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructVoid) {
        callStatus = other.callStatus
    }

    // Variant passed by value across the FFI boundary
    class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructVoid(callStatus), Structure.ByValue
}
