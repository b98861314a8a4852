/*
 * Bridges native calls on the ProgressObserver callback interface to Kotlin objects kept in a
 * shared handle map. onProgress resolves the handle to its object and calls it with lifted
 * arguments, and uniffiFree drops the handle. register passes the by-value vtable to the library,
 * and UniffiLib calls it while loading.
 */
package uniffi.prover_common

import com.sun.jna.Pointer

// Implement the foreign callback handler for ProgressObserver
internal object uniffiCallbackInterfaceProgressObserver {
    internal object `onProgress`: UniffiCallbackInterfaceProgressObserverMethod0 {
        override fun callback(`uniffiHandle`: Long,`progress`: Long,`task`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            val uniffiObj = FfiConverterTypeProgressObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onProgress`(
                    FfiConverterULong.lift(`progress`),
                    FfiConverterTypeProgressTask.lift(`task`),
                )
            }
            // The method returns Unit, so nothing is written through uniffiOutReturn.
            val writeReturn = { _: Unit -> Unit }
            try {
                // Only Exception is caught, and the report sent back is the exception's toString,
                // lowered as a string buffer.
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Report the failure back to Rust as an unexpected error
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Native code releasing the handle drops its entry from the shared handle map.
            FfiConverterTypeProgressObserver.handleMap.remove(handle)
        }
    }

    /**
     * Kept as a field of this singleton so the struct stays reachable after registration, since
     * JNA structures and callbacks given to native code must not be garbage collected while in
     * use.
     */
    internal var vtable = UniffiVTableCallbackInterfaceProgressObserver.UniffiByValue(
        `onProgress`,
        uniffiFree,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_prover_common_fn_init_callback_vtable_progressobserver(vtable)
    }
}
