/*
 * Carries a foreign future's 8-bit result and its call status as one JNA structure, and
 * uniffiSetValue copies both fields from another instance.
 */
package uniffi.networking

import com.sun.jna.Structure

/**
 * Byte is signed, so the bit pattern 0xFF reads as -1 here.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU8(
    @JvmField internal var returnValue: Byte = 0.toByte(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure()  {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    // Variant passed by value across the FFI boundary
    class UniffiByValue(
        returnValue: Byte = 0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU8(returnValue,callStatus), Structure.ByValue
}
