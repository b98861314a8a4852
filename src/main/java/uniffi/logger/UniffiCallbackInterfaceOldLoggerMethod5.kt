package uniffi.logger

import com.sun.jna.Callback
import com.sun.jna.Pointer

/**
 * Takes one message buffer, with an out pointer and a call status.
 */
internal interface UniffiCallbackInterfaceOldLoggerMethod5 : Callback {
 fun callback(`uniffiHandle`: Long,
`message`: RustBuffer.ByValue,
`uniffiOutReturn`: Pointer,
`uniffiCallStatus`: UniffiRustCallStatus,
) 
}
