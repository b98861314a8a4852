/*
 * JNA structure holding a Float return value followed by a call status; FieldOrder fixes that
 * layout in native memory, so renaming or reordering fields breaks it.
 */
package uniffi.networking

import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder

// Result of a foreign future: return value plus call status
@FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF32(
    @JvmField public var returnValue: Float = 0.0f,
    @JvmField public var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Overwrites both Java fields from other; JNA only mirrors them into native memory on a later
     * write().
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Tagged Structure.ByValue so JNA passes the struct itself rather than a pointer; defaults are
     * 0.0f and a fresh status.
     */
    class UniffiByValue(
        returnValue: Float = 0.0f,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructF32(returnValue,callStatus,), Structure.ByValue

}
