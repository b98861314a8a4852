package uniffi.web_proof_outputs

import com.sun.jna.Callback

/**
 * JNA callback that receives callbackData and a by-value F64 result struct.
 */
internal interface UniffiForeignFutureCompleteF64 : Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructF64.UniffiByValue)
}
