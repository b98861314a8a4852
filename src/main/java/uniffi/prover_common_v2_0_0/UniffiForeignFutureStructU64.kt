/*
 * A JNA mirror of a native struct that holds a 64-bit return value and then a call status, laid
 * out in FieldOrder sequence. UniffiByValue passes the same layout by value, and uniffiSetValue
 * copies both fields.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructU64(
    @JvmField var returnValue: Long = 0.toLong(),
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Long is signed, so a value with every bit set reads as -1 and toULong() gives
     * 18446744073709551615.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) :
        UniffiForeignFutureStructU64(
            returnValue,
            callStatus,
        ),
        Structure.ByValue
}
