/*
 * Adapts a JNA Cleaner.Cleanable to UniffiCleaner.Cleanable by delegating clean to it.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleanable(
    private val cleanable: Cleaner.Cleanable,
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
