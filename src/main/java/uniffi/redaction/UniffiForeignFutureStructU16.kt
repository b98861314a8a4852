/*
 * A JNA structure that holds a Short return value and then a call status, with a by-value
 * subclass; uniffiSetValue takes both fields from another instance of the same type.
 */
package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * JNA computes offsets from this order: the 16-bit value first, then the call-status struct.
 */
@Structure.FieldOrder("returnValue", "callStatus")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFutureStructU16(
    @JvmField internal var returnValue: Short = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Updates the Kotlin fields only; JNA syncs them to native memory when the struct is next
     * written.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * As Structure.ByValue, the struct's contents are copied into a native call instead of passing
     * a pointer.
     */
    internal class UniffiByValue(
        returnValue: Short = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU16(returnValue, callStatus), Structure.ByValue
}
