/*
 * Moves AppInfo across the FFI boundary as a native pointer: lower and write take it from
 * uniffiClonePointer, while lift and read pass a pointer to the AppInfo constructor. In buffers
 * the pointer is one 8-byte long, whatever the value.
 */
package uniffi.logger

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeAppInfo: FfiConverter<AppInfo, Pointer> {
    override fun lower(value: AppInfo): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): AppInfo {
        return AppInfo(value)
    }

    override fun read(buf: ByteBuffer): AppInfo {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: AppInfo) = 8UL

    override fun write(value: AppInfo, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
