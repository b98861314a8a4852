package uniffi.request_matcher

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object {
        internal fun create(): UniffiCleaner = UniffiJnaCleaner()
    }
}
