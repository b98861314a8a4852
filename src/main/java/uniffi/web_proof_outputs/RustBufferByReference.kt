package uniffi.web_proof_outputs

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.ptr.ByReference

// Helper for passing a `RustBuffer` by reference into the rust code.
@StabilityInferred(parameters = 1)
class RustBufferByReference : ByReference(24) {
    /**
     * Set the pointed-to `RustBuffer` to the given value.
     */
    fun setValue(value: RustBuffer.ByValue) {
        // NOTE: The offsets are as they are in the C-like struct.
        val pointer = getPointer();
        // Each Long takes 8 bytes, so len sits at offset 8 and data at 16, in RustBuffer's field
        // order.
        pointer.setLong(0, value.capacity)
        pointer.setLong(8, value.len)
        pointer.setPointer(16, value.data)
    }

    /**
     * Get a `RustBuffer.ByValue` from this reference.
     */
    fun getValue(): RustBuffer.ByValue {
        val pointer = getPointer()
        val value = RustBuffer.ByValue()
        // writeField sets both the Java field and the new struct's native memory.
        value.writeField("capacity", pointer.getLong(0))
        value.writeField("len", pointer.getLong(8))
        value.writeField("data", pointer.getPointer(16))

        return value
    }
}
