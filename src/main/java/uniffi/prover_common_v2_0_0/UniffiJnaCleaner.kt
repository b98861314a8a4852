/*
 * Implements UniffiCleaner on the Cleaner from Cleaner.getCleaner(), wrapping each registration so
 * callers can run cleanUpTask themselves.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(
        value: Any,
        cleanUpTask: Runnable,
    ): UniffiCleaner.Cleanable = UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
