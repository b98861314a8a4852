/*
 * JNA struct that mirrors the native call status, a one-byte code plus an error buffer, with
 * predicates for the codes and a factory for by-value copies.
 */
package uniffi.prover_common

import com.sun.jna.Structure

// Status of a call into Rust: 0 = success, 1 = error, 2 = panic.
@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * Any code other than 0, 1 or 2 makes all three predicates false.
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

    /**
     * By-value form, so a status can be passed as a value rather than by reference.
     */
    class ByValue: UniffiRustCallStatus(), Structure.ByValue

    companion object {
        fun create(code: Byte, errorBuf: RustBuffer.ByValue): UniffiRustCallStatus.ByValue =
            UniffiRustCallStatus.ByValue().also { it.code = code; it.error_buf = errorBuf }
    }
}
