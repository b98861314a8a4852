/*
 * JNA callback that native code invokes with a handle, a Long progress value, a RustBuffer task,
 * an out-return pointer and a call status.
 */
package uniffi.prover_common

import com.sun.jna.Callback
import com.sun.jna.Pointer

interface UniffiCallbackInterfaceProgressObserverMethod0 : Callback {
    fun callback(`uniffiHandle`: Long,
        `progress`: Long,
        `task`: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    ): Unit
}
