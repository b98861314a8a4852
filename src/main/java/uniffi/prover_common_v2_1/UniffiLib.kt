/*
 * Declares the native entry points of the prover_common_v2_1 library for JNA and holds the single
 * loaded instance behind them. On first use of INSTANCE, the library is opened through a narrower
 * interface to run contract-version and checksum checks. It is then opened again as this full
 * interface, handed the ProgressObserver callback table, and three other binding packages are
 * initialized. Entry points that take a UniffiRustCallStatus report their outcome through it, and
 * each rust_future group offers the same four operations for one result type.
 */
package uniffi.prover_common_v2_1

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.
// This is an implementation detail which will be called internally by the public API.
internal interface UniffiLib : Library {

    companion object {
        /**
         * Built by Kotlin's default synchronized lazy, so concurrent first callers share one load.
         * If a check or load throws, the exception reaches the caller and the next access runs the
         * whole block again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // Verify the contract version and API checksums before loading the real bindings
            Native.load(findLibraryName("prover_common_v2_1"), IntegrityCheckingUniffiLib::class.java)
            .also {
                    // This first handle serves only the two checks, and the value of the whole
                    // expression is discarded. A check that throws is what stops the real bindings
                    // below from loading.
                    lib: IntegrityCheckingUniffiLib ->
                uniffiCheckContractApiVersion(lib)
                // The contract version is checked before the per-function checksums.
                uniffiCheckApiChecksums(lib)
            }
            // This second load, after its also block runs, is the value the lazy block yields and
            // so becomes INSTANCE.
            Native.load(findLibraryName("prover_common_v2_1"), UniffiLib::class.java)
            .also {
                    // Registration hands the callback vtable to the native side before INSTANCE is
                    // returned, so native code can reach Kotlin observers from the first call on.
                    lib: UniffiLib ->
                uniffiCallbackInterfaceProgressObserver.register(lib)
                // The three other packages are initialized after registration and before INSTANCE
                // is published, and this runs again only if an earlier build attempt threw.
                uniffi.request_matcher.uniffiEnsureInitialized()
                uniffi.networking.uniffiEnsureInitialized()
                uniffi.redaction.uniffiEnsureInitialized()
            }
        }
        /**
         * A separate lazy value, created once on first use and independent of whether INSTANCE has
         * loaded.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * Status is written into uniffi_out_err, whose code UniffiRustCallStatus reads as 0 for
     * success, 1 for error and 2 for panic.
     */
    fun uniffi_prover_common_v2_1_fn_clone_progressobserver(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_prover_common_v2_1_fn_free_progressobserver(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Takes no status argument; the also block above calls it with
     * uniffiCallbackInterfaceProgressObserver.vtable.
     */
    fun uniffi_prover_common_v2_1_fn_init_callback_vtable_progressobserver(`vtable`: UniffiVTableCallbackInterfaceProgressObserver,
    ): Unit
    /**
     * progress arrives as a signed Kotlin Long and task as a RustBuffer passed by value.
     */
    fun uniffi_prover_common_v2_1_fn_method_progressobserver_on_progress(`ptr`: Pointer,`progress`: Long,`task`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Takes no input besides the status and returns its result in a RustBuffer.
     */
    fun uniffi_prover_common_v2_1_fn_func_get_current_notary_version(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * The url goes in as a RustBuffer by value, and the result comes back the same way.
     */
    fun uniffi_prover_common_v2_1_fn_func_notary_config_from_url(`url`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_prover_common_v2_1_rustbuffer_alloc(`size`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_prover_common_v2_1_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_prover_common_v2_1_rustbuffer_free(`buf`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The buffer argument is a by-value copy, so the native side cannot update the caller's
     * struct; only the returned RustBuffer reflects the reserve.
     */
    fun ffi_prover_common_v2_1_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Each result type from here on has four entry points sharing one Long handle. poll also takes
     * a continuation callback and a Long callbackData, cancel and free take only the handle, and
     * complete returns the value and fills the status.
     */
    fun ffi_prover_common_v2_1_rust_future_poll_u8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * Unsigned results use Kotlin's signed types, so a u8 of 200 reads here as the Byte -56.
     */
    fun ffi_prover_common_v2_1_rust_future_complete_u8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_prover_common_v2_1_rust_future_poll_i8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_i8(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_complete_i8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_prover_common_v2_1_rust_future_poll_u16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_u16(`handle`: Long,
    ): Unit
    /**
     * A u16 of 40000 reads here as the Short -25536.
     */
    fun ffi_prover_common_v2_1_rust_future_complete_u16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_prover_common_v2_1_rust_future_poll_i16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_complete_i16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_prover_common_v2_1_rust_future_poll_u32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_u32(`handle`: Long,
    ): Unit
    /**
     * A u32 above 2147483647 reads here as a negative Int.
     */
    fun ffi_prover_common_v2_1_rust_future_complete_u32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_prover_common_v2_1_rust_future_poll_i32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_complete_i32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_prover_common_v2_1_rust_future_poll_u64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_u64(`handle`: Long,
    ): Unit
    /**
     * A u64 above Long.MAX_VALUE reads here as a negative Long.
     */
    fun ffi_prover_common_v2_1_rust_future_complete_u64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun ffi_prover_common_v2_1_rust_future_poll_i64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_complete_i64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun ffi_prover_common_v2_1_rust_future_poll_f32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_complete_f32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Float
    fun ffi_prover_common_v2_1_rust_future_poll_f64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_complete_f64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Double
    fun ffi_prover_common_v2_1_rust_future_poll_pointer(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_pointer(`handle`: Long,
    ): Unit
    /**
     * The result is a raw Pointer with no ownership tracking on this side.
     */
    fun ffi_prover_common_v2_1_rust_future_complete_pointer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun ffi_prover_common_v2_1_rust_future_poll_rust_buffer(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    /**
     * The result comes back as a RustBuffer by value, the same form the synchronous functions
     * above return.
     */
    fun ffi_prover_common_v2_1_rust_future_complete_rust_buffer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_prover_common_v2_1_rust_future_poll_void(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_prover_common_v2_1_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * There is no value to return, so the only output is the status written into uniffi_out_err.
     */
    fun ffi_prover_common_v2_1_rust_future_complete_void(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    
}
