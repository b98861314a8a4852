/*
 * Carries a foreign future's RustBuffer result and its call status as one JNA structure for native
 * code, and uniffiSetValue copies both fields from another instance.
 */
package uniffi.networking

import com.sun.jna.Structure

/**
 * JNA lays the fields out in this order, so it must match the native struct.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructRustBuffer(
    @JvmField internal var returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure()  {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructRustBuffer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    // Variant passed by value across the FFI boundary
    class UniffiByValue(
        returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructRustBuffer(returnValue,callStatus), Structure.ByValue
}
