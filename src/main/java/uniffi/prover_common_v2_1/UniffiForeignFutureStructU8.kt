/*
 * Describes to JNA a native struct with an 8-bit result held in a signed Byte, followed by a call
 * status. An unsigned 200 therefore reads as -56. uniffiSetValue overwrites both fields, and
 * UniffiByValue passes this layout by value.
 */
package uniffi.prover_common_v2_1

import com.sun.jna.Structure

@Suppress("ClassName")
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU8(
    @JvmField internal var returnValue: Byte = 0.toByte(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }


    internal class UniffiByValue(
        returnValue: Byte = 0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ):UniffiForeignFutureStructU8(returnValue,callStatus), Structure.ByValue
}
