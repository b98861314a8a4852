/*
 * Implements UniffiCleaner on JNA's Cleaner, wrapping each registration in UniffiJnaCleanable.
 */
package uniffi.networking

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
