/*
 * Mirrors a native struct carrying only a call status, with no result field.
 */
package uniffi.logger

import com.sun.jna.Structure

/**
 * Only callStatus is listed, so the native struct has a single field.
 */
@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid(
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructVoid) {
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructVoid(callStatus), Structure.ByValue
}
