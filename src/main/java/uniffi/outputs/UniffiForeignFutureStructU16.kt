/*
 * Stores a returnValue declared as a Short alongside a call status for JNA, and UniffiByValue
 * gives the by-value form.
 */
package uniffi.outputs

import com.sun.jna.Structure

/**
 * JNA reads this list to order fields in memory, so renaming a property without updating the list
 * breaks the mapping.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ) : UniffiForeignFutureStructU16(returnValue, callStatus), Structure.ByValue
}
