/*
 * JNA callback type taking one Long handle and returning nothing.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(`handle`: Long,
    ): Unit
}
