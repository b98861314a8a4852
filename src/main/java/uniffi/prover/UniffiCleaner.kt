package uniffi.prover

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object {
        /**
         * java.lang.ref.Cleaner where the runtime has it (Android 13 and later), else JNA's.
         */
        internal fun create(): UniffiCleaner =
            try {
                Class.forName("java.lang.ref.Cleaner")
                JavaLangRefCleaner()
            } catch (e: ClassNotFoundException) {
                UniffiJnaCleaner()
            }
    }
}
