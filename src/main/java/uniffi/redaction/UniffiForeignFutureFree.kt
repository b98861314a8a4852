package uniffi.redaction

import com.sun.jna.Callback

/**
 * Callback that frees a foreign future, given its handle.
 *
 * @suppress
 */
fun interface UniffiForeignFutureFree : Callback {
    /**
     * handle names the foreign future to free, as held in UniffiForeignFuture.
     */
    fun callback(handle: Long)
}
