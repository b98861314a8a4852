/*
 * JNA callback that native code invokes with a Long and a one-byte result.
 */
package uniffi.networking

import com.sun.jna.Callback

internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(`data`: Long,`pollResult`: Byte,)
}
