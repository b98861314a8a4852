package uniffi.redaction

import java.nio.ByteBuffer

public object FfiConverterTypeRedaction : FfiConverterRustBuffer<Redaction> {
    override fun read(buf: ByteBuffer): Redaction {
        return when (buf.getInt()) {
            1 -> Redaction.Redact(FfiConverterSequenceString.read(buf))
            2 -> Redaction.Reveal(FfiConverterSequenceString.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: Redaction): ULong = when (value) {
        is Redaction.Redact -> 4UL + FfiConverterSequenceString.allocationSize(value.v1)
        is Redaction.Reveal -> 4UL + FfiConverterSequenceString.allocationSize(value.v1)
    }

    override fun write(value: Redaction, buf: ByteBuffer) {
        when (value) {
            is Redaction.Redact -> {
                buf.putInt(1)
                FfiConverterSequenceString.write(value.v1, buf)
            }
            is Redaction.Reveal -> {
                buf.putInt(2)
                FfiConverterSequenceString.write(value.v1, buf)
            }
        }
    }
}
