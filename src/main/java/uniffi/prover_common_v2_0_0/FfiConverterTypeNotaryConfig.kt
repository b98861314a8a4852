/*
 * Serializes NotaryConfig to and from a byte buffer as five fields in a fixed order: host string,
 * optional path, optional port, version string and TLS flag. read, write and allocationSize must
 * list the fields in the same order, because nothing in the stream marks which field is which.
 */
package uniffi.prover_common_v2_0_0

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeNotaryConfig : FfiConverterRustBuffer<NotaryConfig> {
    /**
     * Values are read in stream order and passed positionally, so this order must match the
     * constructor's parameter order.
     */
    override fun read(buf: ByteBuffer) =
        NotaryConfig(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalUShort.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )

    override fun allocationSize(value: NotaryConfig) =
        FfiConverterString.allocationSize(value.`notaryHost`) +
            FfiConverterOptionalString.allocationSize(value.`path`) +
            FfiConverterOptionalUShort.allocationSize(value.`port`) +
            FfiConverterString.allocationSize(value.`version`) +
            FfiConverterBoolean.allocationSize(value.`enableTls`)

    override fun write(
        value: NotaryConfig,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.`notaryHost`, buf)
        FfiConverterOptionalString.write(value.`path`, buf)
        FfiConverterOptionalUShort.write(value.`port`, buf)
        FfiConverterString.write(value.`version`, buf)
        FfiConverterBoolean.write(value.`enableTls`, buf)
    }
}
