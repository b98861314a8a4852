/*
 * A JNA callback that native code invokes with the caller's data and a poll result.
 */
package uniffi.request_matcher

import com.sun.jna.Callback

internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}
