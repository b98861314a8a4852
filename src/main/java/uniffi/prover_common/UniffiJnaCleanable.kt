/*
 * Adapts a JNA cleanable to the UniffiCleaner.Cleanable interface.
 */
package uniffi.prover_common

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleanable(
    private val cleanable: Cleaner.Cleanable,
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
