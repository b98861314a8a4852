/*
 * Pairs a Float return value with a call status in native memory layout; the UniffiByValue
 * subclass lets JNA pass it by value.
 */
package uniffi.prover_common_v2_0_0

/**
 * JNA takes this field order as the memory layout, so it must match the native struct.
 */
@com.sun.jna.Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF32(
    @JvmField internal var returnValue: Float = 0.0f,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : com.sun.jna.Structure() {
    /**
     * Copies both fields, but callStatus ends up as the same object as the other struct's, not a
     * duplicate.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Float = 0.0f,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructF32(returnValue, callStatus), com.sun.jna.Structure.ByValue
}
