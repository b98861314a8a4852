/*
 * Implements the native-to-Kotlin side of AllMatcherObserver. Native code calls onRequestMatched
 * with a handle, which is resolved through FfiConverterTypeAllMatcherObserver.handleMap, and the
 * lifted match result is forwarded to that object. uniffiFree removes the handle from the map.
 * register passes the vtable to the library during INSTANCE loading.
 */
package uniffi.request_matcher

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceAllMatcherObserver {
    internal object onRequestMatched: UniffiCallbackInterfaceAllMatcherObserverMethod0 {
        override fun callback(
            uniffiHandle: Long,
            matchResult: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeAllMatcherObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                uniffiObj.onRequestMatched(
                    FfiConverterTypeMatchResult.lift(matchResult),
                )
            }
            val writeReturn = { _: Unit -> Unit }
            try {
                // The method returns Unit, so nothing is written back. If it throws, code 2 marks
                // an unexpected error, and error_buf carries the exception text lowered as a
                // string.
                writeReturn(makeCall())
            } catch (e: Exception) {
                // 2 marks an unexpected error
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeAllMatcherObserver.handleMap.remove(handle)
        }
    }

    /**
     * Held in a field so the callback objects stay reachable while native code keeps pointers to
     * them.
     */
    internal var vtable = UniffiVTableCallbackInterfaceAllMatcherObserver.UniffiByValue(
        onRequestMatched,
        uniffiFree,
    )

    // Registers the callback vtable with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_request_matcher_fn_init_callback_vtable_allmatcherobserver(vtable)
    }
}
