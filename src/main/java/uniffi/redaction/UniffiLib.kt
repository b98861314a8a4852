/*
 * Binds the native redaction library through JNA and exposes its exported functions as interface
 * methods. INSTANCE loads the library on first use. It first loads it through a separate interface
 * and runs the contract-version and checksum checks on that binding, and only then loads this
 * interface. The other declarations manage Rust buffers. For each result type there is also a set
 * of four future operations (poll, cancel, free and complete), and all four take the same Long
 * handle.
 */
package uniffi.redaction

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first callers share one load. If
         * loading or a check throws, the exception reaches the caller and the next access tries
         * again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val componentName = "redaction"
            // Load the library first through the integrity-checking interface to verify it
            val loadedLibrary = Native.load<IntegrityCheckingUniffiLib>(
                findLibraryName(componentName),
                IntegrityCheckingUniffiLib::class.java,
            )
            // Both checks run before the second load, so if either throws, this interface is never
            // loaded.
            uniffiCheckContractApiVersion(loadedLibrary)
            uniffiCheckApiChecksums(loadedLibrary)
            // We load the UniffiLib interface here
            val lib = Native.load<UniffiLib>(findLibraryName(componentName), UniffiLib::class.java)
            lib
        }
    }

    /**
     * JNA binds each method to the native symbol of the same name, so these names must match the
     * library's exports exactly.
     */
    fun uniffi_redaction_fn_func_default_redaction_config(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * uniffi_out_err is a plain Structure, not ByValue, so JNA passes it as a pointer and reads
     * back the code and error_buf written into it during the call.
     */
    fun ffi_redaction_rustbuffer_alloc(size: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun ffi_redaction_rustbuffer_from_bytes(bytes: ForeignBytes.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun ffi_redaction_rustbuffer_free(buf: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    fun ffi_redaction_rustbuffer_reserve(buf: RustBuffer.ByValue, additional: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * The poll, cancel, free and complete set repeats for each result type below. poll takes a JNA
     * callback plus a Long, which matches the callback's data parameter.
     */
    fun ffi_redaction_rust_future_poll_u8(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_u8(handle: Long): Unit
    fun ffi_redaction_rust_future_free_u8(handle: Long): Unit
    /**
     * JVM types have no unsigned forms, so u8 and i8 both complete as Byte. For example, a u8
     * value of 200 arrives as -56 and must be masked with 0xFF to read as 200.
     */
    fun ffi_redaction_rust_future_complete_u8(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    fun ffi_redaction_rust_future_poll_i8(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_i8(handle: Long): Unit
    fun ffi_redaction_rust_future_free_i8(handle: Long): Unit
    fun ffi_redaction_rust_future_complete_i8(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    fun ffi_redaction_rust_future_poll_u16(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_u16(handle: Long): Unit
    fun ffi_redaction_rust_future_free_u16(handle: Long): Unit
    /**
     * The same holds at 16 bits: u16 65535 arrives as Short -1.
     */
    fun ffi_redaction_rust_future_complete_u16(handle: Long, uniffi_out_err: UniffiRustCallStatus): Short
    fun ffi_redaction_rust_future_poll_i16(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_i16(handle: Long): Unit
    fun ffi_redaction_rust_future_free_i16(handle: Long): Unit
    fun ffi_redaction_rust_future_complete_i16(handle: Long, uniffi_out_err: UniffiRustCallStatus): Short
    fun ffi_redaction_rust_future_poll_u32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_u32(handle: Long): Unit
    fun ffi_redaction_rust_future_free_u32(handle: Long): Unit
    fun ffi_redaction_rust_future_complete_u32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Int
    fun ffi_redaction_rust_future_poll_i32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_i32(handle: Long): Unit
    fun ffi_redaction_rust_future_free_i32(handle: Long): Unit
    fun ffi_redaction_rust_future_complete_i32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Int
    fun ffi_redaction_rust_future_poll_u64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_u64(handle: Long): Unit
    fun ffi_redaction_rust_future_free_u64(handle: Long): Unit
    /**
     * u64 values above Long.MAX_VALUE come back negative, for example 2^64 − 1 as -1.
     */
    fun ffi_redaction_rust_future_complete_u64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    fun ffi_redaction_rust_future_poll_i64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_i64(handle: Long): Unit
    fun ffi_redaction_rust_future_free_i64(handle: Long): Unit
    fun ffi_redaction_rust_future_complete_i64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    fun ffi_redaction_rust_future_poll_f32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_f32(handle: Long): Unit
    fun ffi_redaction_rust_future_free_f32(handle: Long): Unit
    fun ffi_redaction_rust_future_complete_f32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Float
    fun ffi_redaction_rust_future_poll_f64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_f64(handle: Long): Unit
    fun ffi_redaction_rust_future_free_f64(handle: Long): Unit
    fun ffi_redaction_rust_future_complete_f64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Double
    fun ffi_redaction_rust_future_poll_pointer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_pointer(handle: Long): Unit
    fun ffi_redaction_rust_future_free_pointer(handle: Long): Unit
    fun ffi_redaction_rust_future_complete_pointer(handle: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun ffi_redaction_rust_future_poll_rust_buffer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_rust_buffer(handle: Long): Unit
    fun ffi_redaction_rust_future_free_rust_buffer(handle: Long): Unit
    /**
     * Buffer results are returned by value as RustBuffer.ByValue, not as a pointer.
     */
    fun ffi_redaction_rust_future_complete_rust_buffer(handle: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun ffi_redaction_rust_future_poll_void(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    fun ffi_redaction_rust_future_cancel_void(handle: Long): Unit
    fun ffi_redaction_rust_future_free_void(handle: Long): Unit
    /**
     * The void variant returns Unit, so only uniffi_out_err reports the outcome.
     */
    fun ffi_redaction_rust_future_complete_void(handle: Long, uniffi_out_err: UniffiRustCallStatus): Unit
}
