package uniffi.request_matcher

import com.sun.jna.Callback
import com.sun.jna.Pointer

/**
 * onRequestMatched as the native side calls it: the observer's handle and the serialized
 * MatchResult, with an out pointer and a call status.
 */
internal interface UniffiCallbackInterfaceAllMatcherObserverMethod0 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `matchResult`: RustBuffer.ByValue,
        `uniffiOutReturn`: Pointer,
        `uniffiCallStatus`: UniffiRustCallStatus,
    )
}
