/*
 * Pairs a returnValue held in a Kotlin Short with a callStatus in a JNA structure that
 * UniffiByValue lets code pass by value.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Structure

/**
 * Short is signed, so a stored 16-bit pattern of all ones reads back as -1; toUShort() reads it as
 * 65535.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU16(returnValue,callStatus), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
