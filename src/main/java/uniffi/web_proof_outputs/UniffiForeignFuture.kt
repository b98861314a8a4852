/*
 * JNA struct holding a Long handle and an optional UniffiForeignFutureFree callback, laid out as
 * handle then free. uniffiSetValue copies both fields from another instance, and UniffiByValue
 * lets the struct be passed by value across the native boundary.
 */
package uniffi.web_proof_outputs

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure

@Structure.FieldOrder("handle", "free")
@StabilityInferred(parameters = 0)
internal open class UniffiForeignFuture(
    @JvmField internal var `handle`: Long = 0.toLong(),
    @JvmField internal var `free`: UniffiForeignFutureFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFuture) {
        `handle` = other.`handle`
        `free` = other.`free`
    }

    @StabilityInferred(parameters = 1)
    class UniffiByValue(
        handle: Long = 0.toLong(),
        free: UniffiForeignFutureFree? = null,
    ) : UniffiForeignFuture(handle,free,),Structure.ByValue

    
    
}
