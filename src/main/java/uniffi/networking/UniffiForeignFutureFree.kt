package uniffi.networking

import com.sun.jna.Callback

// Frees the foreign future identified by the handle
internal fun interface UniffiForeignFutureFree : Callback {
    /**
     * JNA invokes this single method with the future's handle.
     */
    fun callback(`handle`: Long)
}
