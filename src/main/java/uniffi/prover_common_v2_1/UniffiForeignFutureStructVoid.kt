/*
 * Describes to JNA a native struct that carries only a call status and no result field.
 * uniffiSetValue overwrites that status from another instance, and UniffiByValue passes this
 * one-field layout by value rather than by pointer.
 */
package uniffi.prover_common_v2_1

import com.sun.jna.Structure

@Suppress("ClassName")
@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid(
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue()
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructVoid) {
        callStatus = other.callStatus
    }


    internal class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ):UniffiForeignFutureStructVoid(callStatus), Structure.ByValue
}
