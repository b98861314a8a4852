package uniffi.request_matcher

import com.sun.jna.Callback

/**
 * Called from native code with a single handle passed as a Long.
 */
internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long, )
}
