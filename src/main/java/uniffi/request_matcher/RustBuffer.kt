package uniffi.request_matcher

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Must match the native struct layout: capacity, then len, then data.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue: RustBuffer(), Structure.ByValue
    class ByReference: RustBuffer(), Structure.ByReference

    /**
     * A big-endian view over len bytes of native memory; null when data is null.
     */
    fun asByteBuffer(): ByteBuffer? =
        this.data?.getByteBuffer(0, this.len)?.also {
            it.order(ByteOrder.BIG_ENDIAN)
        }

    companion object {
        internal fun alloc(size: ULong = 0UL) =
            uniffiRustCall() { status ->
                UniffiLib.INSTANCE.ffi_request_matcher_rustbuffer_alloc(size.toLong(), status)
            }.also {
                if (it.data == null) {
                    throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
                }
            }

        internal fun free(buf: RustBuffer.ByValue) =
            uniffiRustCall() { status ->
                UniffiLib.INSTANCE.ffi_request_matcher_rustbuffer_free(buf, status)
            }
    }
}
