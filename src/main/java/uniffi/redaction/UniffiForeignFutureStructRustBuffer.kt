/*
 * A JNA structure that embeds a RustBuffer return value and a call status side by side, plus a
 * by-value subclass; uniffiSetValue sets both fields from another instance of this type.
 */
package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * Both fields are by-value structures, so JNA lays them out inline, one after the other, in this
 * order.
 */
@Structure.FieldOrder("returnValue", "callStatus")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFutureStructRustBuffer(
    @JvmField internal var returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * The buffer struct is assigned by reference; the bytes it describes are not duplicated or
     * freed here.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructRustBuffer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Each default builds a new RustBuffer and call status, so separate instances never share
     * those objects.
     */
    internal class UniffiByValue(
        returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructRustBuffer(returnValue, callStatus), Structure.ByValue
}
