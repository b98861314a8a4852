/*
 * Declares a JNA callback with the same shape as LoggerMethod1: a handle and level buffer in, a
 * RustBuffer result out, and a call status.
 */
package uniffi.logger

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceLoggerMethod2 : Callback {
 fun callback(`uniffiHandle`: Long,
`level`: RustBuffer.ByValue,
`uniffiOutReturn`: RustBuffer,
`uniffiCallStatus`: UniffiRustCallStatus,
) 
}
