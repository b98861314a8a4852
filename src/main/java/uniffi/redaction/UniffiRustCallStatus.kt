/*
 * Holds the status that a native call writes back: a byte code, plus a buffer that carries the
 * error details.
 */
package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Structure

/**
 * This order must match the native struct layout, because JNA lays the fields out in the listed
 * order.
 */
@Structure.FieldOrder("code", "error_buf")
@StabilityInferred(parameters = 0)
internal open class UniffiRustCallStatus : Structure() {
    @JvmField
    var code: Byte = 0

    @JvmField
    var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * Only codes 0, 1 and 2 are recognized; for any other code, all three predicates return false.
     */
    fun isSuccess(): Boolean = code == 0.toByte()

    fun isError(): Boolean = code == 1.toByte()

    fun isPanic(): Boolean = code == 2.toByte()

    @StabilityInferred(parameters = 1)
    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    companion object {
        fun create(
            code: Byte,
            errorBuf: RustBuffer.ByValue,
        ): UniffiRustCallStatus.ByValue {
            val callStatus = UniffiRustCallStatus.ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }
    }
}
