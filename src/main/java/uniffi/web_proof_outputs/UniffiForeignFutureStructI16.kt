/*
 * Pairs a 16-bit returnValue with a callStatus in a JNA structure, laid out in FieldOrder's order,
 * and adds a by-value subclass and a method that copies fields from another instance.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Implementing Structure.ByValue makes JNA pass this struct's contents, not a pointer to it.
     */
    class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI16(returnValue,callStatus), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructI16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
