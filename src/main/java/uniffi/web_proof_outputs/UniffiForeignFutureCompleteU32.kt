package uniffi.web_proof_outputs

import com.sun.jna.Callback

/**
 * JNA callback that receives callbackData and a by-value U32 result struct.
 */
internal interface UniffiForeignFutureCompleteU32 : Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructU32.UniffiByValue)
}
