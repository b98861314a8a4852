/*
 * Implements UniffiCleaner on JNA's cleaner, wrapping each registration so callers can run cleanup
 * early.
 */
package uniffi.request_matcher

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
