/*
 * JNA mirror of the native call-status struct: a one-byte code followed by an error buffer, in
 * that field order.
 */
package uniffi.outputs

import com.sun.jna.Structure

@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * Codes 0, 1 and 2 mean success, error and panic, and any other byte makes all three checks
     * false.
     */
    fun isSuccess(): Boolean = code == 0.toByte()

    fun isError(): Boolean = code == 1.toByte()

    fun isPanic(): Boolean = code == 2.toByte()

    companion object {
        // Builds the by-value form directly, as needed when it is embedded in structs such as
        // UniffiForeignFutureStructU8.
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

    // `ByValue` is required for passing this class to a `Function` by value.
    class ByValue :
        UniffiRustCallStatus(),
        Structure.ByValue
}
