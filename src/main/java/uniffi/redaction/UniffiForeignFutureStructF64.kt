package uniffi.redaction

import com.sun.jna.Structure

/**
 * Foreign future result structs
 *
 * These are the results for the various foreign future complete callbacks.
 * They contain the result from the foreign code along with a `UniffiRustCallStatus`
 *
 * These structs are used both in the Rust and foreign code.  They must implement the `ByValue` interface to support that.
 *
 * @suppress
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF64(
    @JvmField internal var returnValue: Double = 0.0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * callStatus is assigned by reference, so after this call both structs share one status
     * object.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Fields must stay in the order returnValue then callStatus to match the native layout. A
     * result defaults to 0.0.
     */
    class UniffiByValue(
        returnValue: Double = 0.0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructF64(returnValue, callStatus), Structure.ByValue
}
