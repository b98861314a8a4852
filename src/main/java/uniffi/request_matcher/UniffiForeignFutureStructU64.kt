/*
 * Holds a Long result with its call status as a JNA structure whose field order sets the native
 * layout.
 */
package uniffi.request_matcher

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Marking the subclass Structure.ByValue makes JNA pass it by value, not as a pointer.
     */
    internal class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU64(returnValue, callStatus), Structure.ByValue
}
