/*
 * Registers a cleanup Runnable for an object and returns a Cleanable handle.
 */
package uniffi.prover_common

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object
}
