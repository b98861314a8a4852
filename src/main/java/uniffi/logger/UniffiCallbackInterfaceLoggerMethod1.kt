/*
 * Declares a JNA callback that takes a handle and a level buffer, writes its result into a
 * RustBuffer, and reports a call status.
 */
package uniffi.logger

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceLoggerMethod1 : Callback {
 fun callback(`uniffiHandle`: Long,
`level`: RustBuffer.ByValue,
`uniffiOutReturn`: RustBuffer,
`uniffiCallStatus`: UniffiRustCallStatus,
) 
}
