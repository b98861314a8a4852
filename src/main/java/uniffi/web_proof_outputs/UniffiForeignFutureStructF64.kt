/*
 * JNA struct laid out as a Double returnValue followed by a by-value UniffiRustCallStatus, which
 * default to 0.0 and a fresh status. uniffiSetValue copies both fields by assigning the same
 * status object, and UniffiByValue lets the struct be passed by value.
 */
package uniffi.web_proof_outputs

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFutureStructF64(
    @JvmField internal var `returnValue`: Double = 0.0,
    @JvmField internal var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF64) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }

    @StabilityInferred(parameters = 1)
    class UniffiByValue(
        returnValue: Double = 0.0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructF64(returnValue,callStatus,),Structure.ByValue

    
    
}
