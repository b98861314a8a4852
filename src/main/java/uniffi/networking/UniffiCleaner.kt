package uniffi.networking

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    /**
     * The empty companion lets extension members be attached to UniffiCleaner.
     */
    companion object
}
