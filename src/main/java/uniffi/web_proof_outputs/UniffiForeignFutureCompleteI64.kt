package uniffi.web_proof_outputs

import com.sun.jna.Callback

/**
 * JNA callback that receives callbackData and a by-value I64 result struct.
 */
internal interface UniffiForeignFutureCompleteI64 : Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructI64.UniffiByValue)
}
