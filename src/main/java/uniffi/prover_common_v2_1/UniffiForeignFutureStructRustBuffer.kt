/*
 * Describes to JNA a native struct with a RustBuffer result followed by a call status.
 * uniffiSetValue overwrites both fields from another instance, and UniffiByValue passes the same
 * layout by value rather than by pointer.
 */
package uniffi.prover_common_v2_1

import com.sun.jna.Structure

@Suppress("ClassName")
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructRustBuffer(
    @JvmField internal var returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructRustBuffer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }


    internal class UniffiByValue(
        returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ):UniffiForeignFutureStructRustBuffer(returnValue,callStatus), Structure.ByValue
}
