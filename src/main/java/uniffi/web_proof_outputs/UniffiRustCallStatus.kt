/*
 * JNA structure that a native call fills in: a status code byte, then an error buffer, in that
 * field order.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * Codes 0, 1 and 2 mean success, error and panic; for any other code, all three checks return
     * false.
     */
    fun isSuccess(): Boolean {
        return code.toInt() == 0
    }

    fun isError(): Boolean {
        return code.toInt() == 1
    }

    fun isPanic(): Boolean {
        return code.toInt() == 2
    }

    class ByValue: UniffiRustCallStatus(), Structure.ByValue

    companion object {
        /**
         * Builds a by-value status that holds errorBuf as given.
         */
        fun create(code: Byte, errorBuf: RustBuffer.ByValue): UniffiRustCallStatus.ByValue {
            val callStatus = UniffiRustCallStatus.ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }
    }
}
