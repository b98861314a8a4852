/*
 * Declares a JNA callback that takes a handle and a proof buffer, along with an out-pointer and a
 * call status.
 */
package uniffi.logger

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceLoggerMethod3 : Callback {
 fun callback(`uniffiHandle`: Long,
`proof`: RustBuffer.ByValue,
`uniffiOutReturn`: Pointer,
`uniffiCallStatus`: UniffiRustCallStatus,
) 
}
