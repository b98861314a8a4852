/*
 * Holds a Long result next to a call status in a JNA-mapped struct, with UniffiByValue for passing
 * it by value across the native boundary.
 */
package uniffi.prover

import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * Both names must match the property names exactly, since JNA looks fields up by these strings.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue =
            UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructI64(returnValue, callStatus), Structure.ByValue
}
