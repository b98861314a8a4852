/*
 * Forwards native calls into Kotlin ProgressObserver objects looked up by handle in
 * FfiConverterTypeProgressObserver.handleMap, and releases an object by removing its handle. The
 * vtable pairs the two forwarders, and register hands it to the native side.
 */
package uniffi.prover_common_v2_1

import com.sun.jna.Pointer

// Callbacks that forward calls from Rust to the registered ProgressObserver implementations
internal object uniffiCallbackInterfaceProgressObserver {
    internal object `onProgress`: UniffiCallbackInterfaceProgressObserverMethod0 {
        override fun callback(`uniffiHandle`: Long,`progress`: Long,`task`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            // The handle selects the object, and progress and task are lifted to Kotlin types
            // before onProgress runs.
            val uniffiObj = FfiConverterTypeProgressObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.onProgress(FfiConverterULong.lift(progress), FfiConverterTypeProgressTask.lift(task))
            }
            val writeReturn = { _: Unit -> Unit }
            try {
                // onProgress returns Unit, so writeReturn ignores it and nothing is written to
                // uniffiOutReturn.
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Report the exception back to Rust as a panic
                uniffiCallStatus.code = 2
                // An exception from lifting or from onProgress is reported as code 2, with its
                // text in error_buf.
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Native code calls this when it drops a handle, and removing the entry is the only
            // release step done here.
            FfiConverterTypeProgressObserver.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceProgressObserver.UniffiByValue(
        `onProgress`,
        uniffiFree,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_prover_common_v2_1_fn_init_callback_vtable_progressobserver(vtable)
    }
}
