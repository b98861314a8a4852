/*
 * JNA structure pairing an 8-bit result with its UniffiRustCallStatus in the declared field order;
 * UniffiByValue passes it by value, and uniffiSetValue assigns both fields from another instance.
 */
package uniffi.prover

import com.sun.jna.Structure

/**
 * returnValue is a signed Byte, so an unsigned 8-bit value of 200 reads back here as -56.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU8(
    @JvmField var `returnValue`: Byte = 0.toByte(),
    @JvmField var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        `returnValue`: Byte = 0.toByte(),
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU8(`returnValue`,`callStatus`,), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructU8) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }
}
