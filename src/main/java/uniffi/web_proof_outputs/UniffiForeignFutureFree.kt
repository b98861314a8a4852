package uniffi.web_proof_outputs

import com.sun.jna.Callback

/**
 * Callback signature taking only a Long handle, the type of UniffiForeignFuture's free field.
 */
internal interface UniffiForeignFutureFree : Callback {
    fun callback(`handle`: Long)
}
