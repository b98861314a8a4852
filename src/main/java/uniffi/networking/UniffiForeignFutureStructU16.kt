/*
 * Carries a foreign future's 16-bit result and its call status as one JNA structure, and
 * uniffiSetValue copies both fields from another instance.
 */
package uniffi.networking

import com.sun.jna.Structure

/**
 * Short is signed, so the bit pattern 0xFFFF reads as -1 here.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure()  {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    // Variant passed by value across the FFI boundary
    class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU16(returnValue,callStatus), Structure.ByValue
}
