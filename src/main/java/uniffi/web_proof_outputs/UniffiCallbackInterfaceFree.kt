/*
 * JNA callback signature that takes a single Long handle.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(`handle`: Long)
}
