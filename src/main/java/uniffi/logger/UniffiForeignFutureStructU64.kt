/*
 * Mirrors a native struct of a 64-bit Long result and a call status; both default to zero and a
 * fresh status object.
 */
package uniffi.logger

import com.sun.jna.Structure

/**
 * Field order here fixes the native memory layout and must match the native struct.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
    @JvmField var returnValue: Long = 0.toLong(),
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU64(returnValue, callStatus), Structure.ByValue
}
