/*
 * Encodes a ProgressTask as a 4-byte int equal to its ordinal plus one, so the first constant goes
 * over as 1; read reverses this and fails on 0 or on any unknown tag.
 */
package uniffi.prover_common

import java.nio.ByteBuffer

object FfiConverterTypeProgressTask : FfiConverterRustBuffer<ProgressTask> {
    override fun read(buf: ByteBuffer) = try {
        ProgressTask.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ProgressTask) = 4UL

    override fun write(value: ProgressTask, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
