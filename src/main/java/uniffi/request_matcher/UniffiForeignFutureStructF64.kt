/*
 * JNA structure laying out a Double return value followed by a call status, defaulting to 0.0 and
 * a fresh status.
 */
package uniffi.request_matcher

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF64(
    @JvmField internal var returnValue: Double = 0.0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Marked Structure.ByValue so JNA passes it by value, which is the form
     * UniffiForeignFutureCompleteF64 receives.
     */
    class UniffiByValue(
        returnValue: Double = 0.0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructF64(returnValue,callStatus), Structure.ByValue

   /**
    * Copies both fields from another instance; the call status object itself is shared, not
    * duplicated.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructF64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
