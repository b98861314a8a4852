/*
 * Transfers a LogLevel as its single bits byte: write and allocationSize delegate to
 * FfiConverterUByte, and read rebuilds a LogLevel from that one byte.
 */
package uniffi.logger

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeLogLevel : FfiConverterRustBuffer<LogLevel> {
        override fun read(buf: ByteBuffer): LogLevel {
            return LogLevel(
                FfiConverterUByte.read(buf)
            )
        }

        override fun allocationSize(value: LogLevel): ULong = FfiConverterUByte.allocationSize(value.bits)

        override fun write(value: LogLevel, buf: ByteBuffer) {
            FfiConverterUByte.write(value.bits, buf)
        }
}
