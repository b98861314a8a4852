/*
 * Mirrors, as a JNA struct, the result of a future that yields no value, so only its call status
 * crosses the native boundary.
 */
package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure

// Result struct of a foreign future that completes without a value.
@Structure.FieldOrder("callStatus")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFutureStructVoid(
    @JvmField
    internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Copying callStatus copies the whole result, since it is the struct's only field.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructVoid) {
        this.callStatus = other.callStatus
    }

    @StabilityInferred(parameters = 1)
    class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructVoid(
        callStatus,
    ), Structure.ByValue
}
