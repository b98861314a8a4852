package uniffi.web_proof_outputs

import com.sun.jna.Callback

/**
 * JNA callback that receives callbackData and a by-value F32 result struct.
 */
internal interface UniffiForeignFutureCompleteF32 : Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructF32.UniffiByValue)
}
