/*
 * Converts an IxbelioConfig to and from a byte buffer by handing its three fields, redaction,
 * tweaks and mode, to each field's own converter in a fixed order, and sums their sizes for the
 * allocation.
 */
package uniffi.prover_common

import java.nio.ByteBuffer
import uniffi.networking.FfiConverterTypeTweaks
import uniffi.redaction.FfiConverterTypeRedactionConfig
import uniffi.request_matcher.FfiConverterTypeIxbelioMode

object FfiConverterTypeIxbelioConfig : FfiConverterRustBuffer<IxbelioConfig> {
    override fun read(buf: ByteBuffer): IxbelioConfig {
        return IxbelioConfig(
            FfiConverterTypeRedactionConfig.read(buf),
            FfiConverterTypeTweaks.read(buf),
            FfiConverterTypeIxbelioMode.read(buf),
        )
    }

    override fun allocationSize(value: IxbelioConfig): ULong =
        (
            FfiConverterTypeRedactionConfig.allocationSize(value.`redaction`) +
                FfiConverterTypeTweaks.allocationSize(value.`tweaks`) +
                FfiConverterTypeIxbelioMode.allocationSize(value.`mode`)
        )

    /**
     * Fields must be written in the same order that read consumes them, or read would pass each
     * converter bytes that belong to another field.
     */
    override fun write(value: IxbelioConfig, buf: ByteBuffer) {
        FfiConverterTypeRedactionConfig.write(value.`redaction`, buf)
        FfiConverterTypeTweaks.write(value.`tweaks`, buf)
        FfiConverterTypeIxbelioMode.write(value.`mode`, buf)
    }
}
