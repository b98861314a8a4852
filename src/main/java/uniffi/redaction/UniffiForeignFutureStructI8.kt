/*
 * A JNA structure that holds a Byte return value and a call status in that order, with a by-value
 * subclass; uniffiSetValue copies both fields across from another instance.
 */
package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * JNA uses this order for native offsets, including any padding between the byte and the
 * call-status struct.
 */
@Structure.FieldOrder("returnValue", "callStatus")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFutureStructI8(
    @JvmField internal var returnValue: Byte = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Assigns both fields; the struct's native memory is updated only when JNA writes it.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Defaults are zero and a fresh call status, so a bare construction yields an empty result.
     */
    internal class UniffiByValue(
        returnValue: Byte = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructI8(returnValue, callStatus), Structure.ByValue
}
