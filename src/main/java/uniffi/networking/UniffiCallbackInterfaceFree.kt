package uniffi.networking

/**
 * JNA callback that receives a Long handle and returns nothing.
 */
internal interface UniffiCallbackInterfaceFree : com.sun.jna.Callback {
    public fun callback(handle: Long,)
}
