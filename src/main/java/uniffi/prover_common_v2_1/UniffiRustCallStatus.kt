package uniffi.prover_common_v2_1

import com.sun.jna.Structure
import kotlin.jvm.JvmField

// UniffiRustCallStatus is used as an in/out parameter to check if the call succeeded
// and pass an error object buffer if it failed.
@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    /**
     * 0 means success, 1 means an expected error with details in error_buf, and 2 means a panic.
     * Any other code fails all three checks.
     */
    @JvmField var code: Byte = 0

    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    fun isSuccess(): Boolean {
        return code == 0.toByte()
    }

    fun isError(): Boolean {
        return code == 1.toByte()
    }

    fun isPanic(): Boolean {
        return code == 2.toByte()
    }

    /**
     * This by-value variant lets the whole struct be passed or returned instead of a pointer to
     * it.
     */
    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    companion object {
        fun create(code: Byte, errorBuf: RustBuffer.ByValue): UniffiRustCallStatus.ByValue {
            val callStatus = UniffiRustCallStatus.ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }
    }
}
