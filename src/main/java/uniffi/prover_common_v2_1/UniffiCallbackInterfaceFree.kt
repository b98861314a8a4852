package uniffi.prover_common_v2_1

import com.sun.jna.Callback

/**
 * Called from native code with a single handle passed as a Long.
 */
internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long, )
}
