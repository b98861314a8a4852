package uniffi.redaction

import com.sun.jna.Structure

/**
 * A handle to a foreign future together with the callback that frees it.
 *
 * @suppress
 */
@Structure.FieldOrder("handle", "free")
open class UniffiForeignFuture(
    @JvmField internal var handle: Long = 0,
    @JvmField internal var free: UniffiForeignFutureFree? = null,
) : Structure() {
    /**
     * Copies both fields. free keeps whatever other holds, including null.
     */
    internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
    }

    /**
     * By-value variant, used where the struct crosses the boundary as a value rather than a
     * pointer.
     */
    class UniffiByValue(
        handle: Long = 0,
        free: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(handle, free), Structure.ByValue
}
