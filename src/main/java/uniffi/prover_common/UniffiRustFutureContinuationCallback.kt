/*
 * Callback handed to the future poll calls, receiving data and a poll result.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(`data`: Long,`pollResult`: Byte,)
}
