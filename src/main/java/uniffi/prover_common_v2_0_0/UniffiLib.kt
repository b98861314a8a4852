/*
 * Binds the native prover_common library through JNA and declares its C entry points as Kotlin
 * methods. The lazy INSTANCE first loads the library through the narrower
 * IntegrityCheckingUniffiLib interface to verify the contract version and API checksums. It then
 * loads the library again as UniffiLib, registers the progress-observer callback vtable and
 * initializes the networking, redaction and request_matcher components. The entry points fall into
 * four groups: progress-observer callback plumbing, two top-level functions, RustBuffer
 * management, and one poll/cancel/free/complete family per future result type. Calls that can fail
 * take a UniffiRustCallStatus as their last argument to receive the outcome.
 */
package uniffi.prover_common_v2_0_0

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.

internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses run this block once.
         * If the block throws, nothing is stored and the next access runs it again from the start.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // Both loads below pass this same name through findLibraryName.
            val componentName = "prover_common_v2_0_0"
            // Check the contract version and checksums before the library is used
            val integrityLib: IntegrityCheckingUniffiLib =
                Native.load(findLibraryName(componentName), IntegrityCheckingUniffiLib::class.java)
            // Both checks run before the full binding is created, so an exception from either one
            // leaves INSTANCE unset and no callback registered.
            uniffiCheckContractApiVersion(integrityLib)
            uniffiCheckApiChecksums(integrityLib)
            // This second load exposes every entry point declared in this interface, and it
            // happens only after both checks have returned.
            val lib: UniffiLib =
                Native.load(findLibraryName(componentName), UniffiLib::class.java)

            // Register all callback interfaces with the Rust side.

            uniffiCallbackInterfaceProgressObserver.register(lib)

            // Initialize the components this library depends on
            uniffi.networking.uniffiEnsureInitialized()
            uniffi.redaction.uniffiEnsureInitialized()
            uniffi.request_matcher.uniffiEnsureInitialized()

            // This becomes INSTANCE only after the checks, the callback registration and all three
            // dependency initializers have returned; a failure in any of them leaves INSTANCE
            // unset.
            lib
        }

        // The Cleaner for the whole library
        internal val CLEANER: UniffiCleaner by lazy {
            // Initialized separately from INSTANCE, on the first access to CLEANER itself.
            UniffiCleaner.create()
        }
    }

    // FFI functions for callback interfaces
    fun uniffi_prover_common_v2_0_0_fn_init_callback_vtable_progressobserver(
        `vtable`: UniffiVTableCallbackInterfaceProgressObserver,
        ): Unit

    /**
     * Takes an object pointer and a call status; clone below takes the same arguments but returns
     * a Pointer.
     */
    fun uniffi_prover_common_v2_0_0_fn_free_progressobserver(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_prover_common_v2_0_0_fn_clone_progressobserver(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Calls on_progress for the object at ptr with a Long progress value and a task passed as a
     * RustBuffer by value; errors come back through uniffi_out_err.
     */
    fun uniffi_prover_common_v2_0_0_fn_method_progressobserver_on_progress(
        `ptr`: Pointer,
        `progress`: Long,
        `task`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Takes nothing but the call status and returns its result as a RustBuffer rather than a
     * Kotlin type.
     */
    fun uniffi_prover_common_v2_0_0_fn_func_get_current_notary_version(
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Both the url argument and the result cross the boundary as RustBuffer values.
     */
    fun uniffi_prover_common_v2_0_0_fn_func_notary_config_from_url(
        `url`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * These are the buffer entry points: alloc takes a Long size, from_bytes builds a RustBuffer
     * from ForeignBytes, free releases one, and reserve takes a buffer plus an additional Long.
     */
    fun ffi_prover_common_v2_0_0_rustbuffer_alloc(
        `size`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_prover_common_v2_0_0_rustbuffer_from_bytes(
        `bytes`: ForeignBytes.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_prover_common_v2_0_0_rustbuffer_free(
        `buf`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The buffer argument is passed by value as a copy, so the RustBuffer that comes back is the
     * result to keep using.
     */
    fun ffi_prover_common_v2_0_0_rustbuffer_reserve(
        `buf`: RustBuffer.ByValue,
        `additional`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * These are the future functions for u8 results, and every result type below repeats the same
     * four shapes. poll takes the future's Long handle, a continuation callback and a Long
     * callbackData, which matches the callback's data parameter. cancel and free take only the
     * handle and have no call-status argument. complete takes the handle and a call status and
     * returns the result.
     */
    fun ffi_prover_common_v2_0_0_rust_future_poll_u8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_u8(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_u8(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_u8(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    /**
     * Signed and unsigned types of one width share a Kotlin type: u8 and i8 return Byte, just as
     * u16/i16 return Short, u32/i32 return Int and u64/i64 return Long.
     */
    fun ffi_prover_common_v2_0_0_rust_future_poll_i8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_i8(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_i8(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_i8(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_prover_common_v2_0_0_rust_future_poll_u16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_u16(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_u16(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_u16(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_prover_common_v2_0_0_rust_future_poll_i16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_i16(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_i16(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_i16(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_prover_common_v2_0_0_rust_future_poll_u32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_u32(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_u32(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_u32(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_prover_common_v2_0_0_rust_future_poll_i32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_i32(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_i32(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_i32(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_prover_common_v2_0_0_rust_future_poll_u64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_u64(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_u64(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_u64(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun ffi_prover_common_v2_0_0_rust_future_poll_i64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_i64(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_i64(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_i64(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long
    /**
     * f32 futures complete with a Float, and f64 futures complete with a Double.
     */
    fun ffi_prover_common_v2_0_0_rust_future_poll_f32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_f32(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_f32(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_f32(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Float
    fun ffi_prover_common_v2_0_0_rust_future_poll_f64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_f64(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_f64(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_f64(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Double
    /**
     * Pointer futures complete with a raw JNA Pointer.
     */
    fun ffi_prover_common_v2_0_0_rust_future_poll_pointer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_pointer(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_pointer(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_pointer(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * rust_buffer futures complete with a RustBuffer.ByValue.
     */
    fun ffi_prover_common_v2_0_0_rust_future_poll_rust_buffer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_rust_buffer(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_rust_buffer(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_complete_rust_buffer(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_prover_common_v2_0_0_rust_future_poll_void(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_cancel_void(
        `handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_0_0_rust_future_free_void(
        `handle`: Long,
    ): Unit
    /**
     * This returns Unit, so for void futures the call status is the only outcome that complete
     * reports.
     */
    fun ffi_prover_common_v2_0_0_rust_future_complete_void(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit
}
