/*
 * Declares a JNA callback that takes a handle and a message buffer, along with an out-pointer and
 * a call status.
 */
package uniffi.logger

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceOldLoggerMethod1 : Callback {
 fun callback(`uniffiHandle`: Long,
`message`: RustBuffer.ByValue,
`uniffiOutReturn`: Pointer,
`uniffiCallStatus`: UniffiRustCallStatus,
) 
}
