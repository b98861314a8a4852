/*
 * Declares the JNA binding to the native web_proof_outputs library and loads it once, when
 * INSTANCE is first used. The library is loaded twice: first as IntegrityCheckingUniffiLib, whose
 * handle goes to the contract-version and checksum checks, then as UniffiLib, after which two
 * dependent modules are initialised. Calls that can fail take a UniffiRustCallStatus as an out
 * parameter. Each async return type has its own set of four handle-based calls: poll, cancel, free
 * and complete.
 */
package uniffi.web_proof_outputs

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

internal interface UniffiLib: Library {
    companion object {
        /**
         * by lazy runs the loads and checks once, synchronized by default; if anything in the
         * block throws, no value is stored and the next access tries again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // This first load only feeds the checks; its result is not kept.
            Native.load<IntegrityCheckingUniffiLib>(findLibraryName(componentName = "web_proof_outputs"), IntegrityCheckingUniffiLib::class.java).also {
                // Both checks run before the usable interface is loaded, so if either throws, the
                // second load never happens.
                uniffiCheckContractApiVersion(lib = it)
                uniffiCheckApiChecksums(lib = it)
            }
            // Loading of library with integrity check done.
            Native.load<UniffiLib>(findLibraryName(componentName = "web_proof_outputs"), UniffiLib::class.java).also {
                // Initialises the modules whose types this interface uses, such as the
                // prover_common_v2_1 RustBuffer taken by the format function.
                uniffi.prover_common_v2_1.uniffiEnsureInitialized()
                uniffi.outputs.uniffiEnsureInitialized()
            }
        }

    }

    /**
     * Takes the web proof as a prover_common_v2_1 RustBuffer and the outputs as this module's
     * RustBuffer, and returns a RustBuffer; failures are written to uniffi_out_err.
     */
    fun uniffi_web_proof_outputs_fn_func_format_outputs(`webProof`: uniffi.prover_common_v2_1.RustBuffer.ByValue,`outputs`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * Buffer calls. alloc and reserve return the buffer by value, so the returned struct is the
     * one to keep using.
     */
    fun ffi_web_proof_outputs_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    fun ffi_web_proof_outputs_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    fun ffi_web_proof_outputs_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    fun ffi_web_proof_outputs_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * poll registers callback, which is later invoked with callbackData and a poll-result byte.
     * cancel and free take only the handle and no status, while complete returns the value and
     * reports failure through uniffi_out_err.
     */
    fun ffi_web_proof_outputs_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_u8(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_u8(`handle`: Long, ): Unit
    /**
     * The unsigned byte arrives as a signed Kotlin Byte, so values above 127 read as negative; for
     * example, 200 reads as -56.
     */
    fun ffi_web_proof_outputs_rust_future_complete_u8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Byte
    fun ffi_web_proof_outputs_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_i8(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_i8(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_complete_i8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Byte
    fun ffi_web_proof_outputs_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_u16(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_u16(`handle`: Long, ): Unit
    /**
     * u16 maps to Short, so 40000 reads as -25536.
     */
    fun ffi_web_proof_outputs_rust_future_complete_u16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Short
    fun ffi_web_proof_outputs_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_i16(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_i16(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_complete_i16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Short
    fun ffi_web_proof_outputs_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_u32(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_u32(`handle`: Long, ): Unit
    /**
     * u32 maps to Int, so values of 2^31 and above read as negative.
     */
    fun ffi_web_proof_outputs_rust_future_complete_u32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Int
    fun ffi_web_proof_outputs_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_i32(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_i32(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_complete_i32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Int
    fun ffi_web_proof_outputs_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_u64(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_u64(`handle`: Long, ): Unit
    /**
     * u64 maps to Long, with the same sign wrap above 2^63 - 1.
     */
    fun ffi_web_proof_outputs_rust_future_complete_u64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    fun ffi_web_proof_outputs_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_i64(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_i64(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_complete_i64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    fun ffi_web_proof_outputs_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_f32(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_f32(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_complete_f32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Float
    fun ffi_web_proof_outputs_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_f64(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_f64(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_complete_f64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Double
    fun ffi_web_proof_outputs_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_pointer(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_pointer(`handle`: Long, ): Unit
    /**
     * Returns the raw JNA Pointer that the future produced.
     */
    fun ffi_web_proof_outputs_rust_future_complete_pointer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Pointer
    fun ffi_web_proof_outputs_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_rust_buffer(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_rust_buffer(`handle`: Long, ): Unit
    /**
     * The returned RustBuffer holds the result bytes.
     */
    fun ffi_web_proof_outputs_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    fun ffi_web_proof_outputs_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_cancel_void(`handle`: Long, ): Unit
    fun ffi_web_proof_outputs_rust_future_free_void(`handle`: Long, ): Unit
    /**
     * Returns nothing, so only uniffi_out_err tells success from failure.
     */
    fun ffi_web_proof_outputs_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
}
