/*
 * JNA structure holding only a call status, for futures with no return value; UniffiByValue marks
 * it for passing by value.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid(
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue =
        UniffiRustCallStatus.ByValue(),
): Structure() {
    /**
     * Takes other's callStatus reference as its own.
     */
    internal fun uniffiSetValue(other: uniffi.web_proof_outputs.UniffiForeignFutureStructVoid) {
        callStatus = other.callStatus
    }

    class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue =
            UniffiRustCallStatus.ByValue(),
    ): uniffi.web_proof_outputs.UniffiForeignFutureStructVoid(callStatus,), Structure.ByValue
}
