package uniffi.logger

import com.sun.jna.Callback

// Continuation callback passed to the rust_future_poll functions
internal interface UniffiRustFutureContinuationCallback : Callback {
    /**
     * Native code calls this with the callbackData given to poll, together with a poll-result
     * byte.
     */
    fun callback(`data`: Long,`pollResult`: Byte,
    ) 
}
