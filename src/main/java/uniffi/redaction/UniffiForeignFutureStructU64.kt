/*
 * A JNA structure that holds a Long return value and a call status, in that order, with a by-value
 * subclass; uniffiSetValue overwrites both fields from another instance of this type.
 */
package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * JNA places the 64-bit value first and the call-status struct after it, in this listed order.
 */
@Structure.FieldOrder("returnValue", "callStatus")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFutureStructU64(
    @JvmField internal var returnValue: Long = 0L,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Both assignments touch only the Kotlin fields; native memory changes when JNA writes the
     * struct.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * The ByValue marker makes JNA copy the struct's contents into a native call rather than pass
     * its address.
     */
    internal class UniffiByValue(
        returnValue: Long = 0L,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU64(returnValue, callStatus), Structure.ByValue
}
