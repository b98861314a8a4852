/*
 * Pairs an Int returnValue with a callStatus in a JNA structure that uniffiSetValue can copy field
 * by field.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Structure

/**
 * Int is signed, so the 32-bit pattern 0xFFFFFFFF reads here as -1, and toUInt() turns it into
 * 4294967295.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32(
    @JvmField internal var returnValue: Int = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Int = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU32(returnValue,callStatus), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
