/*
 * Stores a RustBuffer in 24 bytes of native memory, copying its three fields in and out by byte
 * offset.
 */
package uniffi.logger

import com.sun.jna.ptr.ByReference

/**
 * The layout follows RustBuffer's field order: capacity at offset 0, len at offset 8 and the data
 * pointer at offset 16.
 */
class RustBufferByReference : ByReference(24) {
    fun setValue(value: RustBuffer.ByValue) {
        this.pointer.setLong(0, value.capacity)
        this.pointer.setLong(8, value.len)
        this.pointer.setPointer(16, value.data)
    }

    fun getValue(): RustBuffer.ByValue {
        val value = RustBuffer.ByValue()
        value.writeField("capacity", this.pointer.getLong(0))
        value.writeField("len", this.pointer.getLong(8))
        value.writeField("data", this.pointer.getPointer(16))

        return value
    }
}
