/*
 * JNA callback that native code calls with only a Long handle.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureFree : Callback {
    fun callback(`handle`: Long,
    ): Unit
}
