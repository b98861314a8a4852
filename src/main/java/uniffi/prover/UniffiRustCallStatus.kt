package uniffi.prover

import com.sun.jna.Structure

/**
 * The status every native call fills in: code 0 success, 1 an error serialized in error_buf,
 * 2 a panic whose message (maybe empty) is in error_buf.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    fun isSuccess(): Boolean = code == 0.toByte()

    fun isError(): Boolean = code == 1.toByte()

    fun isPanic(): Boolean = code == 2.toByte()

    class ByValue : UniffiRustCallStatus(), Structure.ByValue
}
