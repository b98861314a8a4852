/*
 * Converts an IxbelioConfig to and from a byte buffer by handing each of its three fields to that
 * field's own converter, in the order redaction, tweaks, mode. Nothing marks where one field ends
 * and the next begins, so read, write and allocationSize must all keep this same order.
 */
package uniffi.prover_common_v2_1

import java.nio.ByteBuffer
import uniffi.networking.FfiConverterTypeTweaks
import uniffi.redaction.FfiConverterTypeRedactionConfig
import uniffi.request_matcher.FfiConverterTypeIxbelioMode

public object FfiConverterTypeIxbelioConfig: FfiConverterRustBuffer<IxbelioConfig> {
    override fun read(buf: ByteBuffer): IxbelioConfig {
        return IxbelioConfig(
            FfiConverterTypeRedactionConfig.read(buf),
            FfiConverterTypeTweaks.read(buf),
            FfiConverterTypeIxbelioMode.read(buf),
        )
    }

    /**
     * The size is the sum of the three field sizes, so a buffer sized from it holds exactly what
     * write puts in.
     */
    override fun allocationSize(value: IxbelioConfig) = (
            FfiConverterTypeRedactionConfig.allocationSize(value.redaction) +
            FfiConverterTypeTweaks.allocationSize(value.tweaks) +
            FfiConverterTypeIxbelioMode.allocationSize(value.mode)
    )

    override fun write(value: IxbelioConfig, buf: ByteBuffer) {
        FfiConverterTypeRedactionConfig.write(value.redaction, buf)
        FfiConverterTypeTweaks.write(value.tweaks, buf)
        FfiConverterTypeIxbelioMode.write(value.mode, buf)
    }
}
