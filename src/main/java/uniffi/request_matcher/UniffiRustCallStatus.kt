/*
 * A JNA struct that a native call fills in to report its outcome. Code 0 means success, 1 an error
 * and 2 a panic, and error_buf carries the payload. The field order fixes the native memory
 * layout.
 */
package uniffi.request_matcher

import com.sun.jna.Structure

@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * Was the call successful?
     */
    fun isSuccess(): Boolean {
        return code == 0.toByte()
    }

    /**
     * Did the call return an error?
     */
    fun isError(): Boolean {
        return code == 1.toByte()
    }

    /**
     * Did the call panic?
     */
    fun isPanic(): Boolean {
        return code == 2.toByte()
    }

    companion object {
        fun create(code: Byte, errorBuf: RustBuffer.ByValue): UniffiRustCallStatus.ByValue {
            val callStatus = UniffiRustCallStatus.ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }
    }

    /**
     * By-value form of the struct, which create returns when a status must be passed by value.
     */
    class ByValue: UniffiRustCallStatus(), Structure.ByValue
}
