/*
 * Pairs a native Pointer returnValue with a callStatus in a JNA structure, and adds a by-value
 * subclass and a field-copying method.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * returnValue defaults to Pointer.NULL, so an instance built without arguments carries a null
 * address until it is filled.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointer(
    @JvmField internal var returnValue: Pointer = Pointer.NULL,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Pointer = Pointer.NULL,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructPointer(returnValue,callStatus), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructPointer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
