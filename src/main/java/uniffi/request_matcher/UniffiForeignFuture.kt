/*
 * JNA structure holding a native handle followed by a nullable free callback, in that field order,
 * plus a by-value subclass for passing it directly.
 */
package uniffi.request_matcher

import com.sun.jna.Structure

@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFuture(
    @JvmField internal var handle: Long = 0.toLong(),
    @JvmField internal var free: UniffiForeignFutureFree? = null,
) : Structure() {
    /**
     * Marked Structure.ByValue so JNA passes the whole struct by value instead of by pointer, with
     * the same defaults of zero and null.
     */
    class UniffiByValue(
        handle: Long = 0.toLong(),
        free: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(handle,free), Structure.ByValue

   /**
    * Copies both fields from another instance into this one, so an existing struct can be filled
    * in place.
    */
   internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
    }

}
