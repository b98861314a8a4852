/*
 * Adapts java.lang.ref.Cleaner to UniffiCleaner, wrapping each registration in a
 * JavaLangRefCleanable.
 */
package uniffi.prover

/**
 * Implements the `UniffiCleaner` interface using `java.lang.ref.Cleaner`.
 */

@SuppressWarnings("NewApi")
internal class JavaLangRefCleaner : UniffiCleaner {
    /**
     * One cleaner thread serves every registration made through this instance.
     */
    val cleaner = java.lang.ref.Cleaner.create()

    override fun register(
        value: Any,
        cleanUpTask: Runnable,
    ): UniffiCleaner.Cleanable = JavaLangRefCleanable(cleaner.register(value, cleanUpTask))
}
