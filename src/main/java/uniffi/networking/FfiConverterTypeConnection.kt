package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterTypeConnection : FfiConverterRustBuffer<Connection> {
    override fun read(buf: ByteBuffer): Connection {
        return when (buf.getInt()) {
            1 -> Connection.Auto(FfiConverterTypeConnectionAuto.read(buf))
            2 -> Connection.Manual(FfiConverterTypeConnectionManual.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: Connection): ULong = when (value) {
        is Connection.Auto -> 4UL + FfiConverterTypeConnectionAuto.allocationSize(value.v1)
        is Connection.Manual -> 4UL + FfiConverterTypeConnectionManual.allocationSize(value.v1)
    }

    override fun write(value: Connection, buf: ByteBuffer) {
        when (value) {
            is Connection.Auto -> {
                buf.putInt(1)
                FfiConverterTypeConnectionAuto.write(value.v1, buf)
            }
            is Connection.Manual -> {
                buf.putInt(2)
                FfiConverterTypeConnectionManual.write(value.v1, buf)
            }
        }
    }
}
