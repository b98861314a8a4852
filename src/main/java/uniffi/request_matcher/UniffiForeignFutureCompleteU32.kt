/*
 * JNA callback that receives a callback data value and a u32 result struct by value.
 */
package uniffi.request_matcher

import com.sun.jna.Callback

internal fun interface UniffiForeignFutureCompleteU32 : Callback {
    fun callback(
        callbackData: Long,
        result: UniffiForeignFutureStructU32.UniffiByValue,
    ) 
}
