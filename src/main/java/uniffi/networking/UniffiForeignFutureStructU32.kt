/*
 * Carries a foreign future's 32-bit result and its call status as one JNA structure, and
 * uniffiSetValue copies both fields from another instance.
 */
package uniffi.networking

import com.sun.jna.Structure

/**
 * Int is signed, so the bit pattern 0xFFFFFFFF reads as -1 here.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32(
    @JvmField internal var returnValue: Int = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure()  {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    // Variant passed by value across the FFI boundary
    class UniffiByValue(
        returnValue: Int = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU32(returnValue,callStatus), Structure.ByValue
}
