/*
 * Converts an Ixbelio to and from its byte form in a ByteBuffer. It does this by handing each of
 * its ten fields, in a fixed order, to that field's own converter, some of which come from the
 * networking and redaction packages. read, allocationSize and write must all walk the fields in
 * the same order: label, urlFilter, method, the two optional body filters, outputs, redaction,
 * encoding, tweaks, mode. Otherwise bytes written for one field would be read back as another.
 */
package uniffi.request_matcher

import java.nio.ByteBuffer

import uniffi.networking.FfiConverterOptionalString
import uniffi.networking.FfiConverterTypeEncoding
import uniffi.networking.FfiConverterTypeTweaks
import uniffi.redaction.FfiConverterTypeRedactionConfig

public object FfiConverterTypeIxbelio: FfiConverterRustBuffer<Ixbelio> {
    /**
     * Reads the fields in the order write emits them, so each converter starts where the previous
     * one stopped in buf.
     */
    override fun read(buf: ByteBuffer): Ixbelio {
        return Ixbelio(
            label = FfiConverterString.read(buf),
            urlFilter = FfiConverterString.read(buf),
            method = FfiConverterString.read(buf),
            requestBodyFilter = FfiConverterOptionalString.read(buf),
            responseBodyFilter = FfiConverterOptionalString.read(buf),
            outputs = FfiConverterSequenceTypeOutput.read(buf),
            redaction = FfiConverterTypeRedactionConfig.read(buf),
            encoding = FfiConverterTypeEncoding.read(buf),
            tweaks = FfiConverterTypeTweaks.read(buf),
            mode = FfiConverterTypeIxbelioMode.read(buf),
        )
    }

    /**
     * The byte count is the sum of each field converter's own size, so it stays exact only while
     * this list matches the fields written below.
     */
    override fun allocationSize(value: Ixbelio) = (
            FfiConverterString.allocationSize(value.label)
            + FfiConverterString.allocationSize(value.urlFilter)
            + FfiConverterString.allocationSize(value.method)
            + FfiConverterOptionalString.allocationSize(value.requestBodyFilter)
            + FfiConverterOptionalString.allocationSize(value.responseBodyFilter)
            + FfiConverterSequenceTypeOutput.allocationSize(value.outputs)
            + FfiConverterTypeRedactionConfig.allocationSize(value.redaction)
            + FfiConverterTypeEncoding.allocationSize(value.encoding)
            + FfiConverterTypeTweaks.allocationSize(value.tweaks)
            + FfiConverterTypeIxbelioMode.allocationSize(value.mode)
    )

    /**
     * Each write moves buf's position forward, so reordering or skipping a line shifts every later
     * field for the reader.
     */
    override fun write(value: Ixbelio, buf: ByteBuffer) {
            FfiConverterString.write(value.label, buf)
            FfiConverterString.write(value.urlFilter, buf)
            FfiConverterString.write(value.method, buf)
            FfiConverterOptionalString.write(value.requestBodyFilter, buf)
            FfiConverterOptionalString.write(value.responseBodyFilter, buf)
            FfiConverterSequenceTypeOutput.write(value.outputs, buf)
            FfiConverterTypeRedactionConfig.write(value.redaction, buf)
            FfiConverterTypeEncoding.write(value.encoding, buf)
            FfiConverterTypeTweaks.write(value.tweaks, buf)
            FfiConverterTypeIxbelioMode.write(value.mode, buf)
    }
}
