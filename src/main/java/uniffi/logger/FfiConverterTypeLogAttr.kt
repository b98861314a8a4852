/*
 * Encodes each LogAttr variant as a 4-byte tag from 1 to 6 followed by its one payload: a UInt for
 * FileLine and a length-prefixed UTF-8 string for the other five. read, write and allocationSize
 * each carry their own copy of the tag-to-variant mapping, so adding or reordering a variant means
 * changing all three together.
 */
package uniffi.logger

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeLogAttr : FfiConverterRustBuffer<LogAttr>{
    override fun read(buf: ByteBuffer): LogAttr {
        // The tag is consumed first and picks the converter for the payload; any tag outside 1..6
        // throws a RuntimeException, with the buffer left just past the tag.
        return when(buf.getInt()) {
            1 -> LogAttr.FileName(
                FfiConverterString.read(buf),
                )
            2 -> LogAttr.FileLine(
                FfiConverterUInt.read(buf),
                )
            3 -> LogAttr.MethodName(
                FfiConverterString.read(buf),
                )
            4 -> LogAttr.ErrorType(
                FfiConverterString.read(buf),
                )
            5 -> LogAttr.ErrorMessage(
                FfiConverterString.read(buf),
                )
            6 -> LogAttr.ErrorStack(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is the payload estimate plus 4 bytes for the tag, so ErrorMessage("oops") gives
     * 4*3+4+4 = 20, an upper bound because strings are sized at 3 bytes per character.
     */
    override fun allocationSize(value: LogAttr): ULong {
        return when(value) {
            is LogAttr.FileName -> (
                FfiConverterString.allocationSize(value.v1)
                + 4UL
            )
            is LogAttr.FileLine -> (
                FfiConverterUInt.allocationSize(value.v1)
                + 4UL
            )
            is LogAttr.MethodName -> (
                FfiConverterString.allocationSize(value.v1)
                + 4UL
            )
            is LogAttr.ErrorType -> (
                FfiConverterString.allocationSize(value.v1)
                + 4UL
            )
            is LogAttr.ErrorMessage -> (
                FfiConverterString.allocationSize(value.v1)
                + 4UL
            )
            is LogAttr.ErrorStack -> (
                FfiConverterString.allocationSize(value.v1)
                + 4UL
            )
        }
    }

    /**
     * The tag goes in before the payload, matching the order read expects, and must equal the
     * number read maps back to that same variant; FileLine, for example, writes 2 and then its
     * UInt.
     */
    override fun write(value: LogAttr, buf: ByteBuffer) {
        when(value) {
            is LogAttr.FileName -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is LogAttr.FileLine -> {
                buf.putInt(2)
                FfiConverterUInt.write(value.v1, buf)
                Unit
            }
            is LogAttr.MethodName -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is LogAttr.ErrorType -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is LogAttr.ErrorMessage -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is LogAttr.ErrorStack -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }
}
