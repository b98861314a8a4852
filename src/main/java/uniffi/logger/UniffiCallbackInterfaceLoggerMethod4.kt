/*
 * Declares a JNA callback that takes only a handle, along with an out-pointer and a call status.
 */
package uniffi.logger

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceLoggerMethod4 : Callback {
 fun callback(`uniffiHandle`: Long,
`uniffiOutReturn`: Pointer,
`uniffiCallStatus`: UniffiRustCallStatus,
) 
}
