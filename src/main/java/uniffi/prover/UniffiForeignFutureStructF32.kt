/*
 * Mirrors a native record pairing a Float result with a call status; JNA maps it to memory, and
 * UniffiByValue passes it by value.
 */
package uniffi.prover

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF32(
    @JvmField internal var returnValue: Float = 0.0f,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue =
            UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Overwrites both fields from other; callStatus takes the same object reference, not a fresh
     * struct.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Float = 0.0f,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructF32(returnValue, callStatus), Structure.ByValue
}
