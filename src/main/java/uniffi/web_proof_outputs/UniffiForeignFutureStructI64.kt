/*
 * Pairs a Long returnValue with a callStatus in a JNA structure; both fields hold zero or default
 * values until they are set.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Structure

/**
 * FieldOrder fixes the native layout, with returnValue first and callStatus second; reordering it
 * would misplace both fields for native code.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI64(returnValue,callStatus), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructI64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
