package uniffi.prover

import com.sun.jna.Callback

/**
 * Called by the native side when a polled future can make progress; data is the callbackData
 * given to poll.
 */
internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}
