/*
 * Declares the native functions of the "outputs" library for JNA to bind, and loads the library
 * once through a lazy INSTANCE. The functions fall into buffer management (alloc, from_bytes,
 * free, reserve) and, for each return kind, a poll/cancel/free/complete group keyed by a Long
 * future handle. Every buffer function and every complete function takes a UniffiRustCallStatus as
 * its last argument, and the native side fills it to report the outcome.
 */
package uniffi.outputs

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.
// This is an implementation detail which will be called internally by the public API.
internal interface UniffiLib : Library {
        companion object {
        /**
         * The body runs only on first access, and later reads return the same proxy. If either
         * check throws, initialization fails and the second load is never reached.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // Loading through IntegrityCheckingUniffiLib gives the checks their own binding,
            // separate from the interface returned below.
            val lib = Native.load(findLibraryName("outputs"), IntegrityCheckingUniffiLib::class.java)
            uniffiCheckContractApiVersion(lib)
            uniffiCheckApiChecksums(lib)
            // The library is loaded a second time, now bound to this interface, and that proxy
            // becomes INSTANCE.
            Native.load(findLibraryName("outputs"), UniffiLib::class.java)
        }
        
    }
    
    
    /**
     * The buffer comes back as a by-value struct, and the outcome of the call is written into
     * uniffi_out_err.
     */
    fun ffi_outputs_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    
    fun ffi_outputs_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    
    fun ffi_outputs_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    
    /**
     * buf is passed by value, so native code cannot change the caller's struct and any resized
     * buffer can only come back as the return value.
     */
    fun ffi_outputs_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    
    /**
     * callbackData has the same Long type as the data parameter of
     * UniffiRustFutureContinuationCallback.callback.
     */
    fun ffi_outputs_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    /**
     * cancel and free take only the handle and report no status.
     */
    fun ffi_outputs_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_u8(`handle`: Long,
    ): Unit
    
    /**
     * Unsigned results come back in the signed Kotlin type of the same width: a u8 value of 200
     * arrives as the Byte -56 (200 - 256), and toUByte() restores 200.
     */
    fun ffi_outputs_rust_future_complete_u8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    
    fun ffi_outputs_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_i8(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_complete_i8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    
    fun ffi_outputs_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_u16(`handle`: Long,
    ): Unit
    
    /**
     * The same holds for u16: 65535 arrives as the Short -1.
     */
    fun ffi_outputs_rust_future_complete_u16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Short
    
    fun ffi_outputs_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_i16(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_complete_i16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Short
    
    fun ffi_outputs_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_u32(`handle`: Long,
    ): Unit
    
    /**
     * u32 maps to Int, so values above 2147483647 read as negative.
     */
    fun ffi_outputs_rust_future_complete_u32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Int
    
    fun ffi_outputs_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_i32(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_complete_i32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Int
    
    fun ffi_outputs_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_u64(`handle`: Long,
    ): Unit
    
    /**
     * u64 maps to Long, so 2^64 - 1 arrives as -1.
     */
    fun ffi_outputs_rust_future_complete_u64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Long
    
    fun ffi_outputs_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_i64(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_complete_i64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Long
    
    fun ffi_outputs_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_f32(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_complete_f32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Float
    
    fun ffi_outputs_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_f64(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_complete_f64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Double
    
    fun ffi_outputs_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_pointer(`handle`: Long,
    ): Unit
    
    /**
     * complete returns a raw JNA Pointer, and nothing here ties it to a Kotlin type.
     */
    fun ffi_outputs_rust_future_complete_pointer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    
    fun ffi_outputs_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    
    /**
     * complete returns a whole RustBuffer struct by value rather than a scalar.
     */
    fun ffi_outputs_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    
    fun ffi_outputs_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_cancel_void(`handle`: Long,
    ): Unit
    
    fun ffi_outputs_rust_future_free_void(`handle`: Long,
    ): Unit
    
    /**
     * complete returns nothing, so uniffi_out_err is the only result of a void future.
     */
    fun ffi_outputs_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    
}
