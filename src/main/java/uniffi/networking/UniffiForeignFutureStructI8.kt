/*
 * JNA structure carrying a Byte return value then a call status, in FieldOrder sequence; that
 * sequence defines the native layout, so the two must be kept in step.
 */
package uniffi.networking

import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder

// Result of a foreign future: return value plus call status
@FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI8(
    @JvmField public var returnValue: Byte = 0.toByte(),
    @JvmField public var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Assigns both fields from other on the Java side; JNA copies them to native memory on
     * write().
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * By-value variant for native calls, which defaults to 0 and a fresh status.
     */
    class UniffiByValue(
        returnValue: Byte = 0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI8(returnValue,callStatus,), Structure.ByValue

}
