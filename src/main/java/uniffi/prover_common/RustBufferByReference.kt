package uniffi.prover_common

import com.sun.jna.ptr.ByReference

// JNA reference to a RustBuffer: `setValue()` copies the fields of a `RustBuffer.ByValue`
// into the referenced memory and `getValue()` reads them back into a new `RustBuffer.ByValue`.
class RustBufferByReference : ByReference(24) {
    fun setValue(value: RustBuffer.ByValue) {
        // Offsets 0 and 8 hold capacity and len as 64-bit values, in that order.
        getPointer().setLong(0, value.capacity)
        getPointer().setLong(8, value.len)
        getPointer().setPointer(16, value.data)
    }

    fun getValue(): RustBuffer.ByValue {
        val pointer = getPointer()
        val value = RustBuffer.ByValue()
        // writeField sets the field and also writes it into the structure's native memory.
        value.writeField("capacity", pointer.getLong(0))
        value.writeField("len", pointer.getLong(8))
        value.writeField("data", pointer.getPointer(16))
        return value
    }
}
