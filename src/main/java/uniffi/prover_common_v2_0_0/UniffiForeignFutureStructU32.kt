/*
 * A JNA mirror of a native struct that holds a 32-bit return value and then a call status.
 * UniffiByValue passes the same layout by value, and uniffiSetValue copies both fields across.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructU32(
    @JvmField var returnValue: Int = 0,
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Int is signed, so the pattern 0xFFFFFFFF reads as -1 and toUInt() gives 4294967295.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Int = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) :
        UniffiForeignFutureStructU32(
            returnValue,
            callStatus,
        ),
        Structure.ByValue
}
