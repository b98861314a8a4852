/*
 * Adapts a JNA cleanable to UniffiCleaner.Cleanable by forwarding clean().
 */
package uniffi.request_matcher

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleanable(
    private val cleanable: Cleaner.Cleanable,
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
