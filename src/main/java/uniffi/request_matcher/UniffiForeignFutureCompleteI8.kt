/*
 * JNA callback that receives a callback data value and an i8 result struct by value.
 */
package uniffi.request_matcher

import com.sun.jna.Callback

internal fun interface UniffiForeignFutureCompleteI8 : Callback {
    fun callback(
        callbackData: Long,
        result: UniffiForeignFutureStructI8.UniffiByValue,
    ) 
}
