package uniffi.networking

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeWebSocketMessage: FfiConverterRustBuffer<List<WebSocketMessage>> {
    override fun read(buf: ByteBuffer): List<WebSocketMessage> {
        val len = buf.getInt()
        return List<WebSocketMessage>(len) {
            FfiConverterTypeWebSocketMessage.read(buf)
        }
    }

    override fun allocationSize(value: List<WebSocketMessage>): ULong {
        return 4UL + value.map { FfiConverterTypeWebSocketMessage.allocationSize(it) }.sum()
    }

    override fun write(value: List<WebSocketMessage>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeWebSocketMessage.write(it, buf)
        }
    }
}
