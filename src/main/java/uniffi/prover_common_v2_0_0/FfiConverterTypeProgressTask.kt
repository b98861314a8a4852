/*
 * Encodes ProgressTask as a 4-byte int equal to the constant's ordinal plus one.
 */
package uniffi.prover_common_v2_0_0

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeProgressTask : FfiConverterRustBuffer<ProgressTask> {
    override fun read(buf: ByteBuffer) =
        try {
            // Subtracting one undoes the write offset. A value of 0, or any value past the last
            // constant, indexes out of range and becomes the RuntimeException below.
            ProgressTask.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: ProgressTask) = 4UL

    override fun write(
        value: ProgressTask,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.ordinal + 1)
    }
}
