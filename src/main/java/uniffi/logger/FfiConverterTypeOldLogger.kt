package uniffi.logger

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeOldLogger: FfiConverter<OldLogger, Pointer> {
    internal val handleMap = UniffiHandleMap<OldLogger>()

    /**
     * The Kotlin object stays in handleMap, and its handle travels as the pointer value instead of
     * an address.
     */
    override fun lower(value: OldLogger): Pointer = Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): OldLogger {
        // Lifting wraps the incoming pointer in OldLoggerImpl rather than looking it up in
        // handleMap.
        return OldLoggerImpl(value)
    }

    override fun read(buf: ByteBuffer): OldLogger {
        // Pointers are serialized as 8 bytes
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: OldLogger) = 8UL

    override fun write(value: OldLogger, buf: ByteBuffer) {
        // Pointers are serialized as 8 bytes
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
