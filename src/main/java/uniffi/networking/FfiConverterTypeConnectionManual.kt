/*
 * Converts a ConnectionManual to and from a byte buffer as three fields in a fixed order: an
 * unsigned int, an optional unsigned int and a boolean. Each field goes through its own converter.
 */
package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeConnectionManual: FfiConverterRustBuffer<ConnectionManual> {
    override fun read(buf: ByteBuffer): ConnectionManual {
        return ConnectionManual(
            FfiConverterUInt.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: ConnectionManual): ULong {
        return (
            FfiConverterUInt.allocationSize(value.maxOnlineSize)
            + FfiConverterOptionalUInt.allocationSize(value.closeSocketAfter)
            + FfiConverterBoolean.allocationSize(value.repairJson)
        )
    }

    /**
     * Write must keep read's order, because the fields carry no tags and are decoded by position
     * alone.
     */
    override fun write(value: ConnectionManual, buf: ByteBuffer) {
        FfiConverterUInt.write(value.maxOnlineSize, buf)
        FfiConverterOptionalUInt.write(value.closeSocketAfter, buf)
        FfiConverterBoolean.write(value.repairJson, buf)
    }
}
