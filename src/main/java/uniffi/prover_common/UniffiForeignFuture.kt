/*
 * JNA struct laid out as a Long handle followed by an optional free callback, with UniffiByValue
 * for passing it by value.
 */
package uniffi.prover_common

import com.sun.jna.Structure

@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFuture(
    @JvmField var handle: Long = 0.toLong(),
    @JvmField var free: UniffiForeignFutureFree? = null,
) : Structure() {
    class UniffiByValue(
        handle: Long = 0.toLong(),
        free: UniffiForeignFutureFree? = null,
    ) : UniffiForeignFuture(handle, free), Structure.ByValue

    /**
     * Overwrites both fields from other, so this struct then holds the same callback object.
     */
    internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
    }

}
