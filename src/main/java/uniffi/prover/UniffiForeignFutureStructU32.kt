/*
 * JNA structure pairing a 32-bit result with its UniffiRustCallStatus in the declared field order;
 * UniffiByValue passes it by value, and uniffiSetValue assigns both fields from another instance.
 */
package uniffi.prover

import com.sun.jna.Structure

/**
 * returnValue is a signed Int, so an unsigned 32-bit value of 4000000000 reads back here as
 * -294967296.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32(
    @JvmField var `returnValue`: Int = 0,
    @JvmField var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        `returnValue`: Int = 0,
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU32(`returnValue`,`callStatus`,), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }
}
