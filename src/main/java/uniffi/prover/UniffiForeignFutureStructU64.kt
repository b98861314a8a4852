/*
 * JNA structure pairing a 64-bit result with its UniffiRustCallStatus in the declared field order;
 * UniffiByValue passes it by value, and uniffiSetValue assigns both fields from another instance.
 */
package uniffi.prover

import com.sun.jna.Structure

/**
 * returnValue is a signed Long, so an unsigned 64-bit value of 2^63 reads back here as
 * Long.MIN_VALUE.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
    @JvmField var `returnValue`: Long = 0.toLong(),
    @JvmField var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        `returnValue`: Long = 0.toLong(),
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU64(`returnValue`,`callStatus`,), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }
}
