/*
 * Wraps an Int result and a call status as a JNA structure, with a zero result and a newly built
 * status as defaults.
 */
package uniffi.prover

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI32(
    @JvmField internal var returnValue: Int = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue =
            UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Only the Java fields change here; JNA syncs them to native memory on write() or when the
     * struct is passed to a native call.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Int = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructI32(returnValue, callStatus), Structure.ByValue
}
