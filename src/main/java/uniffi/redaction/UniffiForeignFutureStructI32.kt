/*
 * A JNA structure that pairs an Int return value with an embedded call-status struct, and its
 * by-value subclass; uniffiSetValue overwrites both fields from another instance of the same type.
 */
package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * JNA lays out native memory in this field order, so reordering the names changes the struct
 * layout.
 */
@Structure.FieldOrder("returnValue", "callStatus")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFutureStructI32(
    @JvmField internal var returnValue: Int = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * This changes only the Kotlin fields; native memory follows when JNA next writes the
     * structure.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Structure.ByValue makes JNA pass this struct's contents in native calls rather than a
     * pointer to it.
     */
    internal class UniffiByValue(
        returnValue: Int = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructI32(returnValue, callStatus), Structure.ByValue
}
