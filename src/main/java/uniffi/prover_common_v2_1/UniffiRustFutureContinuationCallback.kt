package uniffi.prover_common_v2_1

import com.sun.jna.Callback

// Invoked by Rust when a future can make progress
interface UniffiRustFutureContinuationCallback : Callback {
    /**
     * data echoes the callbackData that was given to the matching poll call.
     */
    fun callback(`data`: Long,`pollResult`: Byte,)
}
