/*
 * Carries a Long returnValue and a call status for JNA, where uniffiSetValue overwrites both
 * fields and the nested class is the by-value form.
 */
package uniffi.outputs

import com.sun.jna.Structure

/**
 * These names must match the property names, and their order must match the native struct layout.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI64(
    @JvmField internal var returnValue: Long = 0L,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Long = 0L,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ) : UniffiForeignFutureStructI64(returnValue, callStatus), Structure.ByValue
}
