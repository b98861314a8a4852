package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterBoolean: FfiConverter<kotlin.Boolean, Byte> {
    override fun lift(value: Byte): kotlin.Boolean {
        // Any nonzero byte reads as true, while writing always emits exactly one byte, 0 or 1.
        return value.toInt() != 0
    }

    override fun read(buf: ByteBuffer): kotlin.Boolean {
        return lift(buf.get())
    }

    override fun lower(value: kotlin.Boolean): Byte {
        return if (value) 1.toByte() else 0.toByte()
    }

    override fun allocationSize(value: kotlin.Boolean) = 1UL

    override fun write(value: kotlin.Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}
