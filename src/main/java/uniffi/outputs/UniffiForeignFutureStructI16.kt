/*
 * Pairs a Short result with a call status in native memory through JNA, and UniffiByValue is the
 * variant that JNA passes by value.
 */
package uniffi.outputs

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    /**
     * Sets both fields from another instance, so this struct ends up holding that instance's
     * result and status together.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ) : UniffiForeignFutureStructI16(returnValue, callStatus), Structure.ByValue
}
