/*
 * Converts a NotaryConfig to and from a byte buffer as five values in a row: host, optional path,
 * optional port, version and the TLS flag. Each value goes through its own converter, and read
 * rebuilds the object from the values in the order write put them.
 */
package uniffi.prover_common_v2_1

import java.nio.ByteBuffer
import uniffi.networking.FfiConverterBoolean

public object FfiConverterTypeNotaryConfig: FfiConverterRustBuffer<NotaryConfig> {
    override fun read(buf: ByteBuffer): NotaryConfig {
        // The constructor arguments are positional, so this order must match write; swapping the
        // two String reads would silently exchange host and version.
        return NotaryConfig(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalUShort.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: NotaryConfig) = (
            FfiConverterString.allocationSize(value.notaryHost) +
            FfiConverterOptionalString.allocationSize(value.path) +
            FfiConverterOptionalUShort.allocationSize(value.port) +
            FfiConverterString.allocationSize(value.version) +
            FfiConverterBoolean.allocationSize(value.enableTls)
    )

    override fun write(value: NotaryConfig, buf: ByteBuffer) {
        FfiConverterString.write(value.notaryHost, buf)
        // Null path or port are handled by the optional converters, so a missing value still takes
        // up its slot in the sequence.
        FfiConverterOptionalString.write(value.path, buf)
        FfiConverterOptionalUShort.write(value.port, buf)
        FfiConverterString.write(value.version, buf)
        FfiConverterBoolean.write(value.enableTls, buf)
    }
}
