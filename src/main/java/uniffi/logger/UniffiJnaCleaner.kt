/*
 * Implements UniffiCleaner on JNA's Cleaner, wrapping each registration so callers only see
 * UniffiCleaner.Cleanable.
 */
package uniffi.logger

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
