/*
 * JNA structure laying out a Long return value followed by a call status, defaulting to zero and a
 * fresh status.
 */
package uniffi.request_matcher

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Marked Structure.ByValue so JNA passes it by value, which is the form
     * UniffiForeignFutureCompleteI64 receives.
     */
    class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI64(returnValue,callStatus), Structure.ByValue

   /**
    * Copies both fields from another instance; the call status object itself is shared, not
    * duplicated.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructI64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
