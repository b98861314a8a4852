/*
 * Declares the JNA binding to the native prover library and holds two shared singletons, the
 * loaded library INSTANCE and CLEANER. Calls into Rust go through INSTANCE: most functions take a
 * UniffiRustCallStatus as their last argument for reporting failure, while the two service methods
 * return a Long handle that the ffi_prover_rust_future_* group for the matching result type then
 * polls, completes and frees. The rustbuffer functions create, grow and release the byte buffers
 * that carry serialized arguments and results.
 */
package uniffi.prover

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// We declare all of the low-level functions that the Rust library exports.
internal interface UniffiLib : Library {
    /**
     * Both values use Kotlin's default synchronized lazy: the library loads only on first access,
     * concurrent first callers wait for a single initializer, and if the initializer throws
     * nothing is cached, so the next access runs the whole load and check sequence again.
     */
    companion object {
        // The instance of the library interface
        internal val INSTANCE: UniffiLib by lazy {
            // The integrity-checking interface is loaded first so that the contract version
            // and API checksums are verified before the library is used.
            val checkingLib = Native.load<IntegrityCheckingUniffiLib>(findLibraryName(componentName = "prover"), IntegrityCheckingUniffiLib::class.java)
            uniffiCheckContractApiVersion(checkingLib)
            uniffiCheckApiChecksums(checkingLib)

            // The same library name is loaded a second time under the full UniffiLib interface,
            // and only after both checks have returned.
            Native.load<UniffiLib>(findLibraryName(componentName = "prover"), UniffiLib::class.java).also { lib: UniffiLib ->
                // Ensure each dependent package is initialized
                uniffi.logger.uniffiEnsureInitialized()
                // These run inside also, before INSTANCE is handed out, so the packages whose
                // RustBuffer types appear in the signatures below are initialized before any of
                // these functions can be called.
                uniffi.networking.uniffiEnsureInitialized()
                uniffi.prover_common_v2_1.uniffiEnsureInitialized()
                uniffi.request_matcher.uniffiEnsureInitialized()
            }
        }

        // The Cleaner for the whole library
        internal val CLEANER: UniffiCleaner by lazy {
            // Built on first access and shared by every object that registers its cleanup through
            // CLEANER.
            UniffiCleaner.create()
        }
    }

    /**
     * clone returns another Pointer to the same Rust object and free releases one; every Pointer
     * obtained from clone or an initializer needs exactly one free, and none may be used after it.
     */
    fun uniffi_prover_fn_clone_irustproverservice(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer

    fun uniffi_prover_fn_free_irustproverservice(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit

    /**
     * Takes no call status: the returned Long is a handle of the same kind the
     * ffi_prover_rust_future_* functions take, and errors surface when that future is completed.
     * progressObserver is passed as a raw Pointer.
     */
    fun uniffi_prover_fn_method_irustproverservice_prove(`ptr`: Pointer,`requestId`: RustBuffer.ByValue,`matches`: RustBuffer.ByValue,`progressObserver`: Pointer, 
    ): Long

    fun uniffi_prover_fn_clone_tokionetworkservice(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer

    fun uniffi_prover_fn_free_tokionetworkservice(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit

    /**
     * from and to must be buffers of the networking package's RustBuffer type, not this package's,
     * because the declaration fixes the type; the Long result is a future handle, as with prove.
     */
    fun uniffi_prover_fn_method_tokionetworkservice_reupload(`ptr`: Pointer,`requestId`: RustBuffer.ByValue,`from`: uniffi.networking.RustBuffer.ByValue,`to`: uniffi.networking.RustBuffer.ByValue,`progressObserver`: Pointer, 
    ): Long

    fun uniffi_prover_fn_func_destroy_default_logger(uniffi_out_err: UniffiRustCallStatus, 
    ): Unit

    fun uniffi_prover_fn_func_initialize_default_logger(`appInfo`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer

    fun uniffi_prover_fn_func_initialize_tokio_network_service(`proxyUrlFormat`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer

    /**
     * config uses the prover_common_v2_1 RustBuffer type while networkService is a raw Pointer,
     * such as one returned by initialize_tokio_network_service or wrap_tokio_network_service.
     */
    fun uniffi_prover_fn_func_initialize_tokio_prover(`config`: uniffi.prover_common_v2_1.RustBuffer.ByValue,`networkService`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer

    /**
     * The answer comes back as a Byte, not a Boolean, and the caller converts it.
     */
    fun uniffi_prover_fn_func_is_default_logger_initialized(uniffi_out_err: UniffiRustCallStatus, 
    ): Byte

    /**
     * The request is passed in a networking buffer, but the result comes back in this package's
     * RustBuffer, so it must be released with ffi_prover_rust_future_free's sibling
     * ffi_prover_rustbuffer_free and not with the networking package's.
     */
    fun uniffi_prover_fn_func_match_with_tokio(`matcher`: Pointer,`request`: uniffi.networking.RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue

    fun uniffi_prover_fn_func_wrap_tokio_network_service(`networkService`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer

    /**
     * alloc returns a new buffer of the given size, and from_bytes returns a Rust-owned buffer
     * holding the bytes from a ForeignBytes view; each buffer obtained this way is released once
     * through ffi_prover_rustbuffer_free.
     */
    fun ffi_prover_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue

    fun ffi_prover_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue

    fun ffi_prover_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit

    /**
     * reserve takes the buffer by value and returns a buffer with room for additional more bytes;
     * callers continue with the returned buffer in place of the one passed in.
     */
    fun ffi_prover_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue

    /**
     * Each result type has four calls on one handle: poll registers a continuation callback with
     * callbackData to be invoked later, cancel asks the future to stop, complete reads the result
     * and fills the call status, and free releases the handle, after which the handle must not be
     * used.
     */
    fun ffi_prover_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_u8(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_u8(`handle`: Long, 
    ): Unit

    /**
     * Unsigned and signed variants share a Kotlin type of equal width, so a u8 result of 200
     * arrives here as the Byte -56; u16, u32 and u64 behave the same way.
     */
    fun ffi_prover_rust_future_complete_u8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Byte

    fun ffi_prover_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_i8(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_i8(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_complete_i8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Byte

    fun ffi_prover_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_u16(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_u16(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_complete_u16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Short

    fun ffi_prover_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_i16(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_i16(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_complete_i16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Short

    fun ffi_prover_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_u32(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_u32(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_complete_u32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Int

    fun ffi_prover_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_i32(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_i32(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_complete_i32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Int

    fun ffi_prover_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_u64(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_u64(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_complete_u64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Long

    fun ffi_prover_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_i64(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_i64(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_complete_i64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Long

    fun ffi_prover_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_f32(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_f32(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_complete_f32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Float

    fun ffi_prover_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_f64(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_f64(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_complete_f64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Double

    fun ffi_prover_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_pointer(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_pointer(`handle`: Long, 
    ): Unit

    /**
     * The pointer variant yields a raw Rust object Pointer, which then needs its own free call.
     */
    fun ffi_prover_rust_future_complete_pointer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer

    fun ffi_prover_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_rust_buffer(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_rust_buffer(`handle`: Long, 
    ): Unit

    /**
     * The rust_buffer variant hands back a RustBuffer whose contents the caller reads and then
     * releases.
     */
    fun ffi_prover_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue

    fun ffi_prover_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, 
    ): Unit

    fun ffi_prover_rust_future_cancel_void(`handle`: Long, 
    ): Unit

    fun ffi_prover_rust_future_free_void(`handle`: Long, 
    ): Unit

    /**
     * The void variant returns nothing, so only the call status tells success from failure.
     */
    fun ffi_prover_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit

}
