/*
 * JNA callback taking one handle; UniffiForeignFuture stores it in its free field.
 */
package uniffi.request_matcher

import com.sun.jna.Callback

internal fun interface UniffiForeignFutureFree : Callback {
    fun callback(
        handle: Long,
    ) 
}
