package uniffi.web_proof_outputs

import com.sun.jna.Callback

/**
 * JNA callback that receives callbackData and a by-value U64 result struct.
 */
internal interface UniffiForeignFutureCompleteU64 : Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructU64.UniffiByValue)
}
