/*
 * JNA structure holding a native Pointer return value then a call status, laid out as FieldOrder
 * lists; with no arguments the pointer is Pointer.NULL, so callers must check for null before
 * dereferencing it.
 */
package uniffi.networking

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder

// Result of a foreign future: return value plus call status
@FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointer(
    @JvmField public var returnValue: Pointer = Pointer.NULL,
    @JvmField public var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Takes both fields from other; the Pointer is reassigned, not the memory it addresses.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructPointer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Structure.ByValue marker so JNA passes the struct by value; defaults are Pointer.NULL and a
     * new status.
     */
    class UniffiByValue(
        returnValue: Pointer = Pointer.NULL,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructPointer(returnValue,callStatus,), Structure.ByValue

}
