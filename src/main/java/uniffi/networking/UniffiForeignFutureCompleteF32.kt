package uniffi.networking

/**
 * JNA callback that completes a future with callback data and an F32 result struct.
 */
internal interface UniffiForeignFutureCompleteF32 : com.sun.jna.Callback {
    public fun callback(callbackData: Long,result: UniffiForeignFutureStructF32.UniffiByValue,)
}
