package uniffi.web_proof_outputs

import java.nio.ByteBuffer

/**
 * An i32 tag, 1-based in declaration order; no variant carries data.
 */
public object FfiConverterTypeFormatOutputsError : FfiConverterRustBuffer<FormatOutputsException> {
    override fun read(buf: ByteBuffer): FormatOutputsException {
        return when (buf.getInt()) {
            1 -> FormatOutputsException.Transcript()
            2 -> FormatOutputsException.HexDecode()
            3 -> FormatOutputsException.Deserialize()
            4 -> FormatOutputsException.Verify()
            5 -> FormatOutputsException.NoTranscript()
            6 -> FormatOutputsException.Unknown()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: FormatOutputsException): ULong = 4UL

    override fun write(value: FormatOutputsException, buf: ByteBuffer) {
        buf.putInt(
            when (value) {
                is FormatOutputsException.Transcript -> 1
                is FormatOutputsException.HexDecode -> 2
                is FormatOutputsException.Deserialize -> 3
                is FormatOutputsException.Verify -> 4
                is FormatOutputsException.NoTranscript -> 5
                is FormatOutputsException.Unknown -> 6
            }
        )
    }
}
