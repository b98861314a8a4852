/*
 * Encodes a ProgressTask as a 4-byte int equal to its ordinal plus one, so the first variant is
 * written as 1.
 */
package uniffi.prover_common_v2_1

import java.nio.ByteBuffer

public object FfiConverterTypeProgressTask: FfiConverterRustBuffer<ProgressTask> {
    override fun read(buf: ByteBuffer) = try {
        // The minus one reverses that shift, so 1 maps back to index 0, and 0 or a value above the
        // variant count falls outside the array.
        ProgressTask.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ProgressTask) = 4UL

    override fun write(value: ProgressTask, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
