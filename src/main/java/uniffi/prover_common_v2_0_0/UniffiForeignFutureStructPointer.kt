/*
 * Pairs a native Pointer return value with a call status in native memory layout; the
 * UniffiByValue subclass lets JNA pass it by value.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Pointer

/**
 * JNA takes this field order as the memory layout; returnValue defaults to Pointer.NULL rather
 * than a Kotlin null.
 */
@com.sun.jna.Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointer(
    @JvmField internal var returnValue: Pointer = Pointer.NULL,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : com.sun.jna.Structure() {
    /**
     * Copies both references, so afterwards both structs point at the same native address and the
     * same callStatus object.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructPointer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Pointer = Pointer.NULL,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructPointer(returnValue, callStatus), com.sun.jna.Structure.ByValue
}
