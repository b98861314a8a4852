package uniffi.networking

import com.sun.jna.Callback

// The completion function for UInt
internal fun interface UniffiForeignFutureCompleteU32 : Callback {
    /**
     * JNA invokes this single method; the result struct arrives by value, not as a pointer.
     */
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructU32.UniffiByValue,
    )
}
