/*
 * Mirrors a native record that holds a pointer result and a call status. JNA places these fields
 * in memory in the order FieldOrder lists, and the nested subclass passes them by value.
 */
package uniffi.prover_common

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointer(
    @JvmField var returnValue: Pointer = Pointer.NULL,
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {

    /**
     * Copies both fields, so both structs then refer to the same native address rather than to
     * separate copies of its target.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructPointer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Pointer = Pointer.NULL,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ) : UniffiForeignFutureStructPointer(returnValue, callStatus), Structure.ByValue
}
