/*
 * Mirrors the native call-status record that FFI calls fill in: code 0 is success, 1 is an error
 * described by error_buf, and 2 is a panic. create builds a by-value instance from a code and a
 * buffer.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Structure

/**
 * JNA lays out the fields in this order, so it must match the native record.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * Any code other than 0, 1 or 2 (3, for example) makes all three checks return false.
     */
    fun isSuccess(): Boolean {
        return code == 0.toByte()
    }

    fun isError(): Boolean {
        return code == 1.toByte()
    }

    fun isPanic(): Boolean {
        return code == 2.toByte()
    }

    class ByValue: UniffiRustCallStatus(), Structure.ByValue

    companion object {
        fun create(code: Byte, errorBuf: RustBuffer.ByValue): UniffiRustCallStatus.ByValue {
            val callStatus = UniffiRustCallStatus.ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }
    }
}
