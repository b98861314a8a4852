/*
 * A JNA mirror of a native struct that holds an 8-bit return value and then a call status, laid
 * out in FieldOrder sequence. UniffiByValue passes the same layout by value, and uniffiSetValue
 * copies both fields.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructU8(
    @JvmField var returnValue: Byte = 0.toByte(),
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Byte is signed, so the pattern 0xFF reads as -1 and toUByte() gives 255.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Byte = 0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) :
        UniffiForeignFutureStructU8(
            returnValue,
            callStatus,
        ),
        Structure.ByValue
}
