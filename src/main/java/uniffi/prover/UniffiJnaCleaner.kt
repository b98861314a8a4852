/*
 * Gets one JNA Cleaner per instance and wraps each registration's handle in UniffiJnaCleanable, so
 * callers see only the UniffiCleaner types.
 */
package uniffi.prover

import com.sun.jna.internal.Cleaner

// Cleaner backed by JNA's internal Cleaner.
internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
