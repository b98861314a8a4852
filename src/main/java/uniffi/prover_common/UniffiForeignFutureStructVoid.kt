/*
 * Mirrors a native record that holds only a call status, for results that carry no value. The
 * nested subclass passes it by value.
 */
package uniffi.prover_common

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid(
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {

    /**
     * Copies only the status reference, since there is no return value.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructVoid) {
        callStatus = other.callStatus
    }

    class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
    ) : UniffiForeignFutureStructVoid(callStatus), Structure.ByValue
}
