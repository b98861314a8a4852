/*
 * Pairs a Double return value with a call status in native memory layout; the UniffiByValue
 * subclass lets JNA pass it by value.
 */
package uniffi.prover_common_v2_0_0

/**
 * JNA takes this field order as the memory layout, so it must match the native struct.
 */
@com.sun.jna.Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF64(
    @JvmField internal var returnValue: Double = 0.0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : com.sun.jna.Structure() {
    /**
     * Copies both fields, but callStatus ends up as the same object as the other struct's, not a
     * duplicate.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Double = 0.0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructF64(returnValue, callStatus), com.sun.jna.Structure.ByValue
}
