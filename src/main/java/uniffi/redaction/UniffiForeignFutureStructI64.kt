/*
 * A JNA structure that holds a Long return value followed by an embedded call status, plus a
 * by-value variant; uniffiSetValue replaces both fields from another instance.
 */
package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * This order fixes the native layout: the 64-bit value comes first, then the call-status struct.
 */
@Structure.FieldOrder("returnValue", "callStatus")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFutureStructI64(
    @JvmField internal var returnValue: Long = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * After this call, callStatus refers to the same object as other.callStatus, not a copy of it.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Marker subclass: JNA copies the whole struct into native calls instead of passing its
     * address.
     */
    internal class UniffiByValue(
        returnValue: Long = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructI64(returnValue, callStatus), Structure.ByValue
}
