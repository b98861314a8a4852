package uniffi.logger

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeLogger: FfiConverter<Logger, Pointer> {
    override fun lower(value: Logger): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Logger = Logger(value)

    override fun read(buf: ByteBuffer): Logger = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: Logger) = 8UL

    override fun write(value: Logger, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
