/*
 * Describes to JNA a native struct with a 32-bit result held in a signed Int, followed by a call
 * status. An unsigned 3000000000 therefore reads as -1294967296. uniffiSetValue overwrites both
 * fields, and UniffiByValue passes this layout by value.
 */
package uniffi.prover_common_v2_1

import com.sun.jna.Structure

@Suppress("ClassName")
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32(
    @JvmField internal var returnValue: Int = 0.toInt(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }


    internal class UniffiByValue(
        returnValue: Int = 0.toInt(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ):UniffiForeignFutureStructU32(returnValue,callStatus), Structure.ByValue
}
