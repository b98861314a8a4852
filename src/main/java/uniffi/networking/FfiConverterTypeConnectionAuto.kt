package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeConnectionAuto: FfiConverterRustBuffer<ConnectionAuto> {
    override fun read(buf: ByteBuffer): ConnectionAuto {
        return ConnectionAuto(
            FfiConverterOptionalUInt.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: ConnectionAuto) = (
        FfiConverterOptionalUInt.allocationSize(value.closeSocketAfter) +
        FfiConverterBoolean.allocationSize(value.repairJson)
    )

    override fun write(value: ConnectionAuto, buf: ByteBuffer) {
        FfiConverterOptionalUInt.write(value.closeSocketAfter, buf)
        FfiConverterBoolean.write(value.repairJson, buf)
    }
}
