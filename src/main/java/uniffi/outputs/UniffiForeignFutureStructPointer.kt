/*
 * Pairs a native Pointer result with a call status for JNA, and returnValue stays Pointer.NULL
 * until the constructor or uniffiSetValue supplies one.
 */
package uniffi.outputs

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointer(
    @JvmField internal var returnValue: Pointer = Pointer.NULL,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructPointer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * This is the by-value variant, so JNA embeds both fields inline in a call instead of passing
     * an address.
     */
    internal class UniffiByValue(
        returnValue: Pointer = Pointer.NULL,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ) : UniffiForeignFutureStructPointer(returnValue, callStatus), Structure.ByValue
}
