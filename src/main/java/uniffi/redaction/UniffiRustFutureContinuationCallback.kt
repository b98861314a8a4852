package uniffi.redaction

import com.sun.jna.Callback

// Continuation callback passed to Rust when polling a future.
internal interface UniffiRustFutureContinuationCallback : Callback {
    /**
     * data repeats the callbackData given to poll, and pollResult is the poll outcome.
     */
    fun callback(data: Long, pollResult: Byte)
}
