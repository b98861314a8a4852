/*
 * Converts a Header as two strings, the name and then the value, each encoded by
 * FfiConverterString.
 */
package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeHeader: FfiConverterRustBuffer<Header> {
    override fun read(buf: ByteBuffer): Header {
        return Header(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total depends on both string contents, so it is computed for each value rather than
     * fixed.
     */
    override fun allocationSize(value: Header): ULong {
        return (
            FfiConverterString.allocationSize(value.name)
            + FfiConverterString.allocationSize(value.value)
        )
    }

    override fun write(value: Header, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.value, buf)
    }
}
