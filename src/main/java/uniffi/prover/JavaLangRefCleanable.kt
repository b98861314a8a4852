package uniffi.prover

/**
 * Implements the `UniffiCleaner.Cleanable` interface using `java.lang.ref.Cleaner`.
 */

internal class JavaLangRefCleanable(
    val cleanable: java.lang.ref.Cleaner.Cleanable,
) : UniffiCleaner.Cleanable {
    /**
     * The registered task runs at most once, whether it is triggered here or by the cleaner.
     */
    override fun clean() = cleanable.clean()
}
