/*
 * Describes to JNA a native struct with a 16-bit result held in a signed Short, followed by a call
 * status. An unsigned 40000 therefore reads as -25536. uniffiSetValue overwrites both fields, and
 * UniffiByValue passes this layout by value.
 */
package uniffi.prover_common_v2_1

import com.sun.jna.Structure

@Suppress("ClassName")
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }


    internal class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ):UniffiForeignFutureStructU16(returnValue,callStatus), Structure.ByValue
}
