package uniffi.redaction

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder

/**
 * @suppress
 */
// This is a helper for safely working with byte buffers returned from the Rust code.
// A rust-owned buffer is represented by its capacity, its current length, and a
// pointer to the underlying data.

@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    // Note: `capacity` and `len` are actually `ULong` values, but JVM only supports signed values.
    // When dealing with these fields, make sure to call `toULong()`.
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue: RustBuffer(), Structure.ByValue
    class ByReference: RustBuffer(), Structure.ByReference

    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    companion object {
        /**
         * Rust allocates the memory. Its call status is checked first, so a Rust-side error is
         * raised before the null data pointer check.
         */
        internal fun alloc(size: ULong = 0UL): ByValue {
            val status = UniffiRustCallStatus()
            // Note: need to convert the size to a `Long` value to make this work with JVM.
            val buf = UniffiLib.INSTANCE.ffi_redaction_rustbuffer_alloc(size.toLong(), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            return buf.also {
                if(it.data == null) {
                    throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
                }
            }
        }

        /**
         * Wraps an existing pointer without allocating. A ULong above Long.MAX_VALUE is stored as
         * a negative Long and must be read back with toULong().
         */
        internal fun create(capacity: ULong, len: ULong, data: Pointer?): ByValue {
            var buf = ByValue()
            buf.capacity = capacity.toLong()
            buf.len = len.toLong()
            buf.data = data
            return buf
        }

        /**
         * The memory is released through Rust, which allocated it, and any error is raised from
         * the call status.
         */
        internal fun free(buf: ByValue) {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.ffi_redaction_rustbuffer_free(buf, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * Returns null when data is null. Otherwise the view covers exactly len bytes from offset 0.
     */
    @Suppress("TooGenericExceptionThrown")
    fun asByteBuffer() =
        this.data?.getByteBuffer(0, this.len)?.also {
            // Multi-byte reads through this view use big-endian order.
            it.order(ByteOrder.BIG_ENDIAN)
        }
}
