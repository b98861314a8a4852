/*
 * JNA structure laying out a Short return value followed by a call status, defaulting to zero and
 * a fresh status.
 */
package uniffi.request_matcher

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Marked Structure.ByValue so JNA passes it by value, which is the form
     * UniffiForeignFutureCompleteI16 receives.
     */
    class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI16(returnValue,callStatus), Structure.ByValue

   /**
    * Copies both fields from another instance; the call status object itself is shared, not
    * duplicated.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructI16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
