/*
 * A JNA mirror of a native struct that holds a 16-bit return value followed by a call status, in
 * the order FieldOrder gives. uniffiSetValue copies both fields from another instance, and
 * UniffiByValue is the by-value form.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructU16(
    @JvmField var returnValue: Short = 0.toShort(),
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Kotlin Short is signed, so the bit pattern 0xFFFF reads here as -1 and toUShort() turns it
     * into 65535.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) :
        UniffiForeignFutureStructU16(
            returnValue,
            callStatus,
        ),
        Structure.ByValue
}
