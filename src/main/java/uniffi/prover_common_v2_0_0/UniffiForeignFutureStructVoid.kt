/*
 * A JNA mirror of a native struct that carries only a call status and has no return slot.
 * uniffiSetValue copies that status, and UniffiByValue passes the struct by value.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * The single entry keeps the native layout to the status alone.
 */
@Structure.FieldOrder("callStatus")
open class UniffiForeignFutureStructVoid(
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructVoid) {
        callStatus = other.callStatus
    }

    class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) :
        UniffiForeignFutureStructVoid(
            callStatus,
        ),
        Structure.ByValue
}
