/*
 * Carries a foreign future's 64-bit result and its call status as one JNA structure, and
 * uniffiSetValue copies both fields from another instance.
 */
package uniffi.networking

import com.sun.jna.Structure

/**
 * Long is signed, so values at or above 2^63 read as negative here.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure()  {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    // Variant passed by value across the FFI boundary
    class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU64(returnValue,callStatus), Structure.ByValue
}
