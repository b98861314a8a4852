/*
 * A JNA mirror of a native struct that pairs a returned RustBuffer with a call status. FieldOrder
 * fixes the native layout as returnValue, then callStatus. UniffiByValue is the same layout,
 * marked for passing by value.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructRustBuffer(
    @JvmField var returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Assigns the references, so afterwards this instance shares other's RustBuffer and status
     * objects instead of holding separate copies of their contents.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructRustBuffer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) :
        UniffiForeignFutureStructRustBuffer(
            returnValue,
            callStatus,
        ),
        Structure.ByValue
}
