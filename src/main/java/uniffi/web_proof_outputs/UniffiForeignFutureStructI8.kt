/*
 * Pairs a single-byte returnValue with a callStatus in a JNA structure that UniffiByValue lets
 * code pass by value.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI8(
    @JvmField internal var returnValue: Byte = 0.toByte(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Byte = 0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI8(returnValue,callStatus), Structure.ByValue

   /**
    * Copies both fields from other, so this instance matches it field for field; the callStatus
    * object is shared, not duplicated.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructI8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
