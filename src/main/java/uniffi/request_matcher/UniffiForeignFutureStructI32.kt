/*
 * JNA structure laying out an Int return value followed by a call status, defaulting to zero and a
 * fresh status.
 */
package uniffi.request_matcher

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI32(
    @JvmField internal var returnValue: Int = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Marked Structure.ByValue so JNA passes it by value, which is the form
     * UniffiForeignFutureCompleteI32 receives.
     */
    class UniffiByValue(
        returnValue: Int = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI32(returnValue,callStatus), Structure.ByValue

   /**
    * Copies both fields from another instance; the call status object itself is shared, not
    * duplicated.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructI32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
