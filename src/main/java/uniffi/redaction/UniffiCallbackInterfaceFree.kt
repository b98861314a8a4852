package uniffi.redaction

import com.sun.jna.Callback

/**
 * Callback function that foreign languages can use to free an object.
 *
 * @suppress
 */
fun interface UniffiCallbackInterfaceFree : Callback {
    /**
     * handle is a 64-bit value naming the foreign object to release.
     */
    fun callback(handle: Long)
}
