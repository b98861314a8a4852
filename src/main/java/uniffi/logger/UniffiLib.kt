/*
 * Declares the JNA binding to the native "logger" library: each method here maps by name to an
 * exported native symbol, and the companion object loads that library once, on first use. Loading
 * takes two steps. First an IntegrityCheckingUniffiLib handle is loaded and passed to the
 * contract-version and checksum checks. Then the full UniffiLib handle is loaded, and the
 * OldLogger callback interface is registered on it before INSTANCE is handed out. Most calls take
 * a trailing UniffiRustCallStatus for the native side to fill in; data crosses as
 * RustBuffer.ByValue, objects as Pointer handles and futures as Long handles.
 */
package uniffi.logger

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * Extending JNA's Library lets Native.load build a proxy that forwards each call to the native
 * function of the same name, so renaming a method here breaks its binding.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses load the library and
         * run the checks only once; if the initializer throws, nothing is cached and the next
         * access tries again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // The contract version and checksums are verified through a separate interface
            // before the full library interface is loaded.
            Native.load(findLibraryName("logger"), IntegrityCheckingUniffiLib::class.java)
                .also { lib: IntegrityCheckingUniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    // Both checks run before the second load, so a check that throws stops
                    // UniffiLib from being loaded at all.
                    uniffiCheckApiChecksums(lib)
                }
            // This final expression is the value INSTANCE holds; register runs on it inside the
            // initializer, so any reader of INSTANCE sees registration already done.
            Native.load(findLibraryName("logger"), UniffiLib::class.java)
                .also { lib: UniffiLib ->
                    uniffiCallbackInterfaceOldLogger.register(lib)
                }
        }

        /**
         * The cleaner is created lazily on its own first access, whether or not INSTANCE has been
         * loaded yet.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * uniffi_out_err is a plain Structure, not Structure.ByValue, so JNA passes it as a pointer
     * and the native code writes code and error_buf into the caller's object; the same holds for
     * every method below that takes it.
     */
    fun uniffi_logger_fn_clone_appinfo(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Pointer 
    fun uniffi_logger_fn_free_appinfo(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    /**
     * All nine fields are copied into the call as RustBuffer.ByValue structs, and the result is a
     * Pointer handle of the same type that the appinfo clone and free functions take as ptr.
     */
    fun uniffi_logger_fn_constructor_appinfo_new(`deviceSessionId`: RustBuffer.ByValue,
    `userId`: RustBuffer.ByValue,
    `appName`: RustBuffer.ByValue,
    `appVersion`: RustBuffer.ByValue,
    `environment`: RustBuffer.ByValue,
    `platform`: RustBuffer.ByValue,
    `platformVersion`: RustBuffer.ByValue,
    `deviceModel`: RustBuffer.ByValue,
    `sdkVersion`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Pointer 
    fun uniffi_logger_fn_clone_inmemorylogger(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Pointer 
    fun uniffi_logger_fn_free_inmemorylogger(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_clone_logger(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Pointer 
    fun uniffi_logger_fn_free_logger(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    /**
     * The logger methods take the object handle as ptr first, then their arguments; log returns
     * nothing, while the two log getters return their result in a RustBuffer.ByValue.
     */
    fun uniffi_logger_fn_method_logger_log(`ptr`: Pointer,
    `level`: RustBuffer.ByValue,
    `message`: RustBuffer.ByValue,
    `attr`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_method_logger_get_formatted_logs(`ptr`: Pointer,
    `level`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_method_logger_get_structured_logs(`ptr`: Pointer,
    `level`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_method_logger_set_proof(`ptr`: Pointer,
    `proof`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_method_logger_clear(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_clone_oldlogger(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Pointer 
    fun uniffi_logger_fn_free_oldlogger(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    /**
     * Unlike the other functions this one has no uniffi_out_err, so a native failure here cannot
     * be reported back through a call status.
     */
    fun uniffi_logger_fn_init_callback_vtable_oldlogger(`vtable`: UniffiVTableCallbackInterfaceOldLogger,
    ): Unit
    fun uniffi_logger_fn_method_oldlogger_log_debug(`ptr`: Pointer,
    `message`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_method_oldlogger_log_trace(`ptr`: Pointer,
    `message`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_method_oldlogger_log_info(`ptr`: Pointer,
    `message`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_method_oldlogger_log_warn(`ptr`: Pointer,
    `message`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_method_oldlogger_log_error(`ptr`: Pointer,
    `message`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_method_oldlogger_log_fatal(`ptr`: Pointer,
    `message`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    /**
     * Both inputs and the result are RustBuffer.ByValue, so log levels cross this boundary as byte
     * buffers, not as native integers.
     */
    fun uniffi_logger_fn_func_combine_log_levels(`lhs`: RustBuffer.ByValue,
    `rhs`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    /**
     * This call takes no handle and no argument besides the status, so it acts on state held on
     * the native side rather than on a passed object.
     */
    fun uniffi_logger_fn_func_destroy_logger(uniffi_out_err: UniffiRustCallStatus
    ): Unit
    fun uniffi_logger_fn_func_initialize_logger(`logger`: Pointer,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    /**
     * The answer comes back as a Byte rather than a Boolean, so callers must convert it
     * themselves.
     */
    fun uniffi_logger_fn_func_is_logger_initialized(uniffi_out_err: UniffiRustCallStatus
    ): Byte
    /**
     * Each of the nine level functions from here down takes only the status and returns its level
     * in a RustBuffer.ByValue.
     */
    fun uniffi_logger_fn_func_log_level_all(uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_func_log_level_debug(uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_func_log_level_empty(uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_func_log_level_error(uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_func_log_level_fatal(uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_func_log_level_info(uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_func_log_level_non_sensitive(uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_func_log_level_trace(uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun uniffi_logger_fn_func_log_level_warn(uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun ffi_logger_rustbuffer_alloc(`size`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun ffi_logger_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun ffi_logger_rustbuffer_free(`buf`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
    /**
     * The grown buffer comes back as the return value, because the argument is passed by value and
     * cannot be changed in place.
     */
    fun ffi_logger_rustbuffer_reserve(`buf`: RustBuffer.ByValue,
    `additional`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    /**
     * Each future result type gets the same four functions keyed by a Long handle; only complete
     * takes a call status, so poll, cancel and free cannot report a native error.
     */
    fun ffi_logger_rust_future_poll_u8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * Signed and unsigned variants of equal width share one JVM type, here Byte for both u8 and
     * i8, so the caller must reinterpret unsigned values itself; the same holds for Short, Int and
     * Long.
     */
    fun ffi_logger_rust_future_complete_u8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Byte
    fun ffi_logger_rust_future_poll_i8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_i8(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_i8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Byte
    fun ffi_logger_rust_future_poll_u16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_u16(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_u16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Short
    fun ffi_logger_rust_future_poll_i16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_i16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Short
    fun ffi_logger_rust_future_poll_u32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_u32(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_u32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Int
    fun ffi_logger_rust_future_poll_i32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_i32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Int
    fun ffi_logger_rust_future_poll_u64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_u64(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_u64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Long
    fun ffi_logger_rust_future_poll_i64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_i64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Long
    fun ffi_logger_rust_future_poll_f32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_f32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Float
    fun ffi_logger_rust_future_poll_f64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_f64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Double
    fun ffi_logger_rust_future_poll_pointer(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_pointer(`handle`: Long,
    ): Unit
    /**
     * Completing a pointer future yields a raw Pointer, and completing a rust_buffer future yields
     * a RustBuffer.ByValue, just as objects and buffers cross in the synchronous calls above.
     */
    fun ffi_logger_rust_future_complete_pointer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Pointer
    fun ffi_logger_rust_future_poll_rust_buffer(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_complete_rust_buffer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    fun ffi_logger_rust_future_poll_void(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long
    ): Unit
    fun ffi_logger_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_logger_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * The void variant still takes the status, so errors from a future with no result are read
     * from uniffi_out_err.
     */
    fun ffi_logger_rust_future_complete_void(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus
    ): Unit
}
