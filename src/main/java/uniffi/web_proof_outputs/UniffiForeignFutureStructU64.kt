/*
 * Pairs a Long returnValue with a callStatus in a JNA structure, with a by-value subclass for
 * passing it whole.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Structure

/**
 * Long is signed, so any stored value with the top bit set, such as 2^63, reads here as negative;
 * toULong() restores it.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU64(returnValue,callStatus), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
