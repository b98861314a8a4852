/*
 * Converts a MatcherConfig to and from bytes through its single Boolean field, using the
 * networking package's Boolean converter.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer
import uniffi.networking.FfiConverterBoolean

public object FfiConverterTypeMatcherConfig: FfiConverterRustBuffer<MatcherConfig> {
    override fun read(buf: ByteBuffer): MatcherConfig {
        return MatcherConfig(
            requiresAttachments = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Size and layout are exactly those of one Boolean, since no tag or padding is added.
     */
    override fun allocationSize(value: MatcherConfig) = (
            FfiConverterBoolean.allocationSize(value.requiresAttachments)
    )

    override fun write(value: MatcherConfig, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.requiresAttachments, buf)
    }
}
