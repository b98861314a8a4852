package uniffi.prover_common_v2_1

/**
 * Told of each step of a proof or an upload; Kotlin implementations are called through the
 * registered vtable.
 */
interface ProgressObserver {
    fun `onProgress`(`progress`: ULong, `task`: ProgressTask)

    companion object
}
