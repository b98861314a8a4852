/*
 * JNA structure pairing a Short return value with a call status in FieldOrder sequence; native
 * code reads the fields by that position, so the order must not change.
 */
package uniffi.networking

import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder

// Result of a foreign future: return value plus call status
@FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI16(
    @JvmField public var returnValue: Short = 0.toShort(),
    @JvmField public var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Replaces both fields with other's values; native memory changes only once JNA writes the
     * structure.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Structure.ByValue marker makes JNA pass the whole struct by value; defaults give 0 and an
     * empty status.
     */
    class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI16(returnValue,callStatus,), Structure.ByValue

}
