/*
 * Serializes a NotaryConfig as five consecutive fields, host string, optional path, optional port,
 * version string and TLS flag, each handled by its own converter.
 */
package uniffi.prover_common

import java.nio.ByteBuffer

object FfiConverterTypeNotaryConfig : FfiConverterRustBuffer<NotaryConfig> {
    override fun read(buf: ByteBuffer): NotaryConfig {
        return NotaryConfig(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalUShort.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The size is the sum of the field sizes, and strings count 4 length bytes plus 3 per UTF-16
     * unit, so a host of "abc" reserves 13 bytes, which is an upper bound rather than the exact
     * count.
     */
    override fun allocationSize(value: NotaryConfig): ULong =
        (
            FfiConverterString.allocationSize(value.`notaryHost`) +
                FfiConverterOptionalString.allocationSize(value.`path`) +
                FfiConverterOptionalUShort.allocationSize(value.`port`) +
                FfiConverterString.allocationSize(value.`version`) +
                FfiConverterBoolean.allocationSize(value.`enableTls`)
        )

    override fun write(value: NotaryConfig, buf: ByteBuffer) {
        FfiConverterString.write(value.`notaryHost`, buf)
        FfiConverterOptionalString.write(value.`path`, buf)
        FfiConverterOptionalUShort.write(value.`port`, buf)
        FfiConverterString.write(value.`version`, buf)
        FfiConverterBoolean.write(value.`enableTls`, buf)
    }
}
