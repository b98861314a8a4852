/*
 * JNA structure laid out as a one-byte return value followed by a call status, in the FieldOrder
 * sequence; the UniffiByValue subclass lets it cross the native boundary by value.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU8(
    @JvmField internal var returnValue: Byte =
        0.toByte(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue =
        UniffiRustCallStatus.ByValue(),
): Structure() {
    /**
     * Overwrites both fields with other's, so callStatus then refers to other's status object.
     */
    internal fun uniffiSetValue(other: uniffi.web_proof_outputs.UniffiForeignFutureStructU8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Byte =
            0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue =
            UniffiRustCallStatus.ByValue(),
    ): uniffi.web_proof_outputs.UniffiForeignFutureStructU8(returnValue,callStatus,), Structure.ByValue
}
