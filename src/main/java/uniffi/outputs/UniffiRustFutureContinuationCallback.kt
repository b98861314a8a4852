/*
 * JNA callback type that native code invokes with a Long data value and a one-byte poll result.
 */
package uniffi.outputs

import com.sun.jna.Callback

// Define FFI callback types
internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(
        `data`: Long,
        `pollResult`: Byte,
    )
}
