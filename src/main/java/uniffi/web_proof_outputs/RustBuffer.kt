/*
 * Mirrors a native buffer struct through JNA, with the fields laid out as capacity, len, then
 * data. The companion allocates and frees buffers through UniffiLib and checks each call's status,
 * while asByteBuffer gives read access to the contents.
 */
package uniffi.web_proof_outputs

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder

@StabilityInferred(parameters = 0)
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    /**
     * Copies all three fields from another buffer, so both Kotlin objects then hold the same
     * Pointer and refer to the same native memory.
     */
    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    @StabilityInferred(parameters = 1)
    class ByValue : RustBuffer(), Structure.ByValue

    @StabilityInferred(parameters = 1)
    class ByReference : RustBuffer(), Structure.ByReference

    /**
     * Returns null when data is null. Otherwise it returns a view of len bytes starting at the
     * pointer, set to big-endian order so that multi-byte reads are big-endian.
     */
    fun asByteBuffer() =
        this.data?.getByteBuffer(0, this.len)?.also {
            it.order(ByteOrder.BIG_ENDIAN)
        }

    companion object {
        internal fun alloc(size: ULong = 0UL): RustBuffer.ByValue {
            val status = UniffiRustCallStatus()
            // Note: need to convert the size to a `Long` value to make this work with JVM.
            val value = UniffiLib.INSTANCE.ffi_web_proof_outputs_rustbuffer_alloc(size.toLong(), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            // A null data pointer after a successful status check becomes a RuntimeException that
            // names the requested size.
            if (value.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
            return value
        }

        internal fun create(capacity: ULong, len: ULong, data: Pointer?): RustBuffer.ByValue =
            RustBuffer.ByValue().also {
                it.capacity = capacity.toLong()
                it.len = len.toLong()
                it.data = data
            }

        internal fun free(buf: RustBuffer.ByValue) {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.ffi_web_proof_outputs_rustbuffer_free(buf, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    
    
}
