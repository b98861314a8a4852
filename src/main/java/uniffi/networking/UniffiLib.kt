/*
 * Binds Kotlin to the native networking library through JNA, with one interface method per
 * exported function. INSTANCE loads the library twice: first as IntegrityCheckingUniffiLib so the
 * contract version and checksum checks run, then as UniffiLib for real calls, so the checks run
 * before any call goes through this interface. Most functions take a UniffiRustCallStatus that the
 * native side fills in and the caller inspects afterwards. The rust_future groups repeat one
 * protocol for each result type: poll with a continuation callback, complete to take the result,
 * cancel, and free to release the handle.
 */
package uniffi.networking

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// The Libraries ////////////////////////////////////////////////////////////////////////////////
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses load the library
         * only once; if a check throws, initialization fails and the next access tries again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // The result of this load is used only by the two checks inside also and is then
            // discarded.
            Native.load<IntegrityCheckingUniffiLib>(findLibraryName("networking"), IntegrityCheckingUniffiLib::class.java)
                .also { lib: IntegrityCheckingUniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    uniffiCheckApiChecksums(lib)
                }
            // This second load is the value INSTANCE holds; both loads use the same name from
            // findLibraryName.
            Native.load<UniffiLib>(findLibraryName("networking"), UniffiLib::class.java)
        }
        // The Cleaner for the whole library
        internal val CLEANER: UniffiCleaner by lazy {
            // Created once, on first access, and shared by every user of CLEANER.
            UniffiCleaner.create()
        }
    }

    /**
     * JNA resolves each method by its exact name against the library's exported symbols, so
     * renaming a method breaks the lookup when it is first called.
     */
    fun uniffi_networking_fn_clone_networkservicewrapper(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_networking_fn_free_networkservicewrapper(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    /**
     * Takes no arguments besides the status and returns a Pointer, the kind that clone and free
     * accept.
     */
    fun uniffi_networking_fn_constructor_networkservicewrapper_new_empty(uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_networking_fn_func_default_tweaks(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * rangeStr travels as a RustBuffer by value, and the result comes back the same way for the
     * caller to read.
     */
    fun uniffi_networking_fn_func_parse_range(`rangeStr`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * The four rustbuffer functions manage the RustBuffer values that strings and other structured
     * data cross the boundary in; size and additional are 64-bit counts.
     */
    fun ffi_networking_rustbuffer_alloc(`size`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_networking_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
    uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_networking_rustbuffer_free(`buf`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun ffi_networking_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * callback and callbackData go to native code together on each poll; JNA requires the callback
     * object to stay strongly referenced while native code may still call it, or it can be garbage
     * collected.
     */
    fun ffi_networking_rust_future_poll_u8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    /**
     * cancel and free take only the handle and no call status, so they report no error back.
     */
    fun ffi_networking_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * Unsigned Rust results arrive in the signed Kotlin type of the same width: u8 is a Byte, so
     * 255 reads as -1 until converted, for example with toUByte().
     */
    fun ffi_networking_rust_future_complete_u8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    fun ffi_networking_rust_future_poll_i8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_i8(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_i8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    fun ffi_networking_rust_future_poll_u16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_u16(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_u16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Short
    fun ffi_networking_rust_future_poll_i16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_i16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Short
    fun ffi_networking_rust_future_poll_u32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_u32(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_u32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Int
    fun ffi_networking_rust_future_poll_i32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_i32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Int
    fun ffi_networking_rust_future_poll_u64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_u64(`handle`: Long,
    ): Unit
    /**
     * u64 shares Long with i64, so a value above Long.MAX_VALUE, such as 2^63, reads as
     * Long.MIN_VALUE.
     */
    fun ffi_networking_rust_future_complete_u64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    fun ffi_networking_rust_future_poll_i64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_i64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    fun ffi_networking_rust_future_poll_f32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_f32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Float
    fun ffi_networking_rust_future_poll_f64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_f64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Double
    fun ffi_networking_rust_future_poll_pointer(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_pointer(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_pointer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun ffi_networking_rust_future_poll_rust_buffer(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_complete_rust_buffer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_networking_rust_future_poll_void(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_networking_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_networking_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * The void variant of complete still takes a call status, so errors are reported even when no
     * value is returned.
     */
    fun ffi_networking_rust_future_complete_void(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
}
