package uniffi.prover_common_v2_1

import com.sun.jna.Callback
import com.sun.jna.Pointer

/**
 * onProgress as the native side calls it: the observer's handle, the progress value and the
 * serialized ProgressTask, with an out pointer and a call status.
 */
internal interface UniffiCallbackInterfaceProgressObserverMethod0 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `progress`: Long,
        `task`: RustBuffer.ByValue,
        `uniffiOutReturn`: Pointer,
        `uniffiCallStatus`: UniffiRustCallStatus,
    )
}
