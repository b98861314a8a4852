/*
 * Keeps a 16-bit result in a Short beside a call status, as a JNA structure with a by-value
 * variant.
 */
package uniffi.prover

import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * Kotlin Short is signed, so a 16-bit pattern with its top bit set, such as 0x9C40, is read back
 * here as -25536.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue =
            UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU16(returnValue, callStatus), Structure.ByValue
}
