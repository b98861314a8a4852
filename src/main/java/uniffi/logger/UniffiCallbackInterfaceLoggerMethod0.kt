/*
 * Declares a JNA callback that takes a handle and level, message and attr buffers, along with an
 * out-pointer and a call status.
 */
package uniffi.logger

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceLoggerMethod0 : Callback {
 fun callback(`uniffiHandle`: Long,
`level`: RustBuffer.ByValue,
`message`: RustBuffer.ByValue,
`attr`: RustBuffer.ByValue,
`uniffiOutReturn`: Pointer,
`uniffiCallStatus`: UniffiRustCallStatus,
) 
}
