/*
 * Declares the native entry points of the prover_common library and loads it lazily on the first
 * use of INSTANCE. Loading takes two passes. A first handle, typed as IntegrityCheckingUniffiLib,
 * serves only the version and checksum checks. A second load, typed as UniffiLib, is returned
 * after the ProgressObserver callback table is registered and three dependent components are
 * initialized. The declarations fall into ProgressObserver object calls, RustBuffer memory calls,
 * and one set of poll, cancel, free and complete calls for each future result type.
 */
package uniffi.prover_common

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.
//
// The contract version and the API checksums are verified once through
// `IntegrityCheckingUniffiLib` when the library is loaded.
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses run this block only
         * once; if a check or a load throws, INSTANCE is not set and the exception reaches the
         * caller.
         */
        internal val INSTANCE: UniffiLib by lazy {
                val lib = 
                    Native.load(findLibraryName(componentName = "prover_common"), IntegrityCheckingUniffiLib::class.java)
        // Both checks run against the first handle before the returned handle is loaded, so a
        // failing check stops loading before any callback table is handed to native code.
        uniffiCheckContractApiVersion(lib)
        uniffiCheckApiChecksums(lib)
            // The also steps run in order on the fresh handle, and each returns the same handle:
            // the vtable is registered first, then the networking, redaction and request_matcher
            // components are initialized.
            Native.load(findLibraryName(componentName = "prover_common"), UniffiLib::class.java)
            .also { lib: UniffiLib ->
                uniffiCallbackInterfaceProgressObserver.register(lib)
            }.also { lib: UniffiLib ->
                uniffi.networking.uniffiEnsureInitialized()
            }.also { lib: UniffiLib ->
                uniffi.redaction.uniffiEnsureInitialized()
            }.also { lib: UniffiLib ->
                uniffi.request_matcher.uniffiEnsureInitialized()
            }
        }

        /**
         * Built on first access by UniffiCleaner.create, independently of the INSTANCE initializer
         * above.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }


    /**
     * ProgressObserver object calls: each takes the object's Pointer plus an out status for
     * reporting failure.
     */
    fun uniffi_prover_common_fn_clone_progressobserver(`ptr`: Pointer,_uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer

    fun uniffi_prover_common_fn_free_progressobserver(`ptr`: Pointer,_uniffi_out_err: UniffiRustCallStatus, 
    ): Unit

    /**
     * Takes the vtable struct by value and has no status parameter; register calls it while
     * INSTANCE loads.
     */
    fun uniffi_prover_common_fn_init_callback_vtable_progressobserver(`vtable`: UniffiVTableCallbackInterfaceProgressObserver,
    ): Unit

    /**
     * progress is a Long carrying an unsigned 64-bit value and task is a serialized buffer,
     * matching how the callback side lifts them with FfiConverterULong and
     * FfiConverterTypeProgressTask.
     */
    fun uniffi_prover_common_fn_method_progressobserver_on_progress(`ptr`: Pointer,`progress`: Long,`task`: RustBuffer.ByValue,_uniffi_out_err: UniffiRustCallStatus, 
    ): Unit

    /**
     * RustBuffer memory calls cover allocation, copying from foreign bytes, freeing and growing;
     * because reserve takes the buffer by value, the caller's struct is not changed and the grown
     * buffer is only the returned value.
     */
    fun ffi_prover_common_rustbuffer_alloc(`size`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue

    fun ffi_prover_common_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,_uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue

    fun ffi_prover_common_rustbuffer_free(`buf`: RustBuffer.ByValue,_uniffi_out_err: UniffiRustCallStatus, 
    ): Unit

    fun ffi_prover_common_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue

    /**
     * Every future result type gets the same four calls keyed by a Long handle; poll reports
     * through the callback together with callbackData, and only complete takes a status and
     * returns the value.
     */
    fun ffi_prover_common_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    /**
     * cancel and free take only the handle and no status.
     */
    fun ffi_prover_common_rust_future_cancel_u8(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_u8(`handle`: Long, 
    ): Unit

    /**
     * Unsigned and signed variants share a JVM type, Byte here, because the JVM has no unsigned
     * primitives.
     */
    fun ffi_prover_common_rust_future_complete_u8(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Byte

    fun ffi_prover_common_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_i8(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_i8(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_i8(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Byte

    fun ffi_prover_common_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_u16(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_u16(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_u16(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Short

    fun ffi_prover_common_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_i16(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_i16(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_i16(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Short

    fun ffi_prover_common_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_u32(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_u32(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_u32(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Int

    fun ffi_prover_common_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_i32(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_i32(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_i32(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Int

    fun ffi_prover_common_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_u64(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_u64(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_u64(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Long

    fun ffi_prover_common_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_i64(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_i64(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_i64(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Long

    fun ffi_prover_common_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_f32(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_f32(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_f32(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Float

    fun ffi_prover_common_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_f64(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_f64(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_f64(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Double

    /**
     * Pointer results come back as a raw Pointer and buffer results as RustBuffer.ByValue, and the
     * complete call of the void family returns nothing.
     */
    fun ffi_prover_common_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_pointer(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_pointer(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_pointer(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer

    fun ffi_prover_common_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_rust_buffer(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_rust_buffer(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_rust_buffer(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue

    fun ffi_prover_common_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_cancel_void(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_free_void(`handle`: Long, 
    ): Unit

    fun ffi_prover_common_rust_future_complete_void(`handle`: Long,_uniffi_out_err: UniffiRustCallStatus, 
    ): Unit

}
