/*
 * Registers cleanup tasks with JNA's Cleaner and wraps each returned handle as a
 * UniffiCleaner.Cleanable.
 */
package uniffi.prover_common

import com.sun.jna.internal.Cleaner

private class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
