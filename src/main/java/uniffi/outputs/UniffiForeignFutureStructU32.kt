/*
 * Carries an Int returnValue and a call status as a JNA Structure, both holding default values
 * until they are set.
 */
package uniffi.outputs

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32(
    @JvmField internal var returnValue: Int = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    /**
     * Overwrites both fields from other, so one instance can be refilled instead of being created
     * again.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Int = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ) : UniffiForeignFutureStructU32(returnValue, callStatus), Structure.ByValue
}
