package uniffi.prover_common_v2_1

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object {
        internal fun create(): UniffiCleaner = UniffiJnaCleaner()
    }
}
