/*
 * JNA struct laid out as a Float returnValue followed by a by-value UniffiRustCallStatus, which
 * default to 0.0f and a fresh status. uniffiSetValue copies both fields by assigning the same
 * status object, and UniffiByValue lets the struct be passed by value.
 */
package uniffi.web_proof_outputs

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFutureStructF32(
    @JvmField internal var `returnValue`: Float = 0.0f,
    @JvmField internal var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF32) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }

    @StabilityInferred(parameters = 1)
    class UniffiByValue(
        returnValue: Float = 0.0f,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructF32(returnValue,callStatus,),Structure.ByValue

    
    
}
