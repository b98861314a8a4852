/*
 * Declares the native C entry points of the request_matcher library for JNA and builds the one
 * shared binding. On first access, INSTANCE loads the library twice. The first load is as
 * IntegrityCheckingUniffiLib, so the contract version and API checksums are checked; the second is
 * as UniffiLib, after which the AllMatcherObserver callback vtable is registered and the
 * networking, redaction and outputs components are initialized. Object entries come as clone/free
 * pairs on raw Pointers, data crosses as RustBuffer values, and most calls report their outcome
 * through a UniffiRustCallStatus argument. The Long-returning methods hand back a future handle
 * that is driven through the per-type rust_future poll, complete and free entries.
 */
package uniffi.request_matcher

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.
// This is an implementation detail which will be called internally by the public API.
internal interface UniffiLib : Library {
    /**
     * Both values are lazy, so nothing is loaded or created until first use, and INSTANCE and
     * CLEANER initialize independently of each other.
     */
    companion object {
        /**
         * The lazy initializer is synchronized, so concurrent first callers share one load; if any
         * step throws, no value is stored and the next access reruns the whole sequence, both
         * loads included. The .also steps run in order after the second load, so the observer
         * vtable is registered and the three other components are initialized before any caller
         * receives INSTANCE.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // The same name feeds both loads, so the library that is checked and the one bound for
            // calls come from the same lookup.
            val componentName = "request_matcher"
            // First load the library as `IntegrityCheckingUniffiLib` to check
            // the contract version and the API checksums...
            Native.load<IntegrityCheckingUniffiLib>(findLibraryName(componentName), IntegrityCheckingUniffiLib::class.java)
                .also { lib: IntegrityCheckingUniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    // Both checks run on the first handle before the second load, so if one fails
                    // the UniffiLib binding is never returned.
                    uniffiCheckApiChecksums(lib)
                }
            // ... and then load the library again as `UniffiLib`
            Native.load<UniffiLib>(findLibraryName(componentName), UniffiLib::class.java)
            // force registering of a callback vtable 
            .also { uniffiCallbackInterfaceAllMatcherObserver.register(it) }
            .also { uniffi.networking.uniffiEnsureInitialized() }
            .also { uniffi.redaction.uniffiEnsureInitialized() }
            .also { uniffi.outputs.uniffiEnsureInitialized() }
        }

        // The Cleaner for the whole library
        internal val CLEANER: UniffiCleaner by lazy {
            // The single cleaner for this library, created on its first access separately from
            // INSTANCE.
            UniffiCleaner.create()
        }
    }

    /**
     * Each object kind here (allmatcher, allmatcherobserver, matcher, matchererror) has a clone
     * entry that returns another Pointer and a free entry that releases one; each pointer obtained
     * from a constructor or clone is meant to be freed once.
     */
    fun uniffi_request_matcher_fn_clone_allmatcher(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_request_matcher_fn_free_allmatcher(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Constructors take the notarizations as a serialized RustBuffer and the networking object as
     * a Pointer, return the new object's Pointer, and report failure through uniffi_out_err rather
     * than the return value.
     */
    fun uniffi_request_matcher_fn_constructor_allmatcher_new(`notarizations`: RustBuffer.ByValue,`networking`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_request_matcher_fn_constructor_allmatcher_new_with_config(`notarizations`: RustBuffer.ByValue,`networking`: Pointer,`config`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Here the observer arrives as a RustBuffer, while new_with_observer below takes it as a
     * Pointer, so each variant needs the observer lowered in its own form.
     */
    fun uniffi_request_matcher_fn_constructor_allmatcher_new_with_config_and_observer(`notarizations`: RustBuffer.ByValue,`networking`: Pointer,`config`: RustBuffer.ByValue,`observer`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_request_matcher_fn_constructor_allmatcher_new_with_observer(`notarizations`: RustBuffer.ByValue,`networking`: Pointer,`observer`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * The argument is uniffi.networking's RustBuffer type, not this package's, so it must be built
     * with that package's converters; like matches and matches_http, this takes no call-status
     * argument and returns a Long future handle.
     */
    fun uniffi_request_matcher_fn_method_allmatcher_attach(`ptr`: Pointer,`attachment`: uniffi.networking.RustBuffer.ByValue,
    ): Long
    /**
     * The answer comes back as a single Byte instead of a Kotlin Boolean.
     */
    fun uniffi_request_matcher_fn_method_allmatcher_contains_all(`ptr`: Pointer,`notarizations`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_request_matcher_fn_method_allmatcher_matches(`ptr`: Pointer,`request`: uniffi.networking.RustBuffer.ByValue,
    ): Long
    fun uniffi_request_matcher_fn_method_allmatcher_matches_http(`ptr`: Pointer,`request`: uniffi.networking.RustBuffer.ByValue,
    ): Long
    fun uniffi_request_matcher_fn_clone_allmatcherobserver(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_request_matcher_fn_free_allmatcherobserver(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Called once by the vtable registration during INSTANCE initialization; the struct lists the
     * Kotlin callbacks in the native field order.
     */
    fun uniffi_request_matcher_fn_init_callback_vtable_allmatcherobserver(`vtable`: UniffiVTableCallbackInterfaceAllMatcherObserver,
    ): Unit
    /**
     * Invokes the request-matched method on a native observer object, the opposite direction from
     * the vtable callbacks.
     */
    fun uniffi_request_matcher_fn_method_allmatcherobserver_on_request_matched(`ptr`: Pointer,`matchResult`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_request_matcher_fn_clone_matcher(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_request_matcher_fn_free_matcher(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_request_matcher_fn_constructor_matcher_new(`notarizations`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_request_matcher_fn_constructor_matcher_new_with_networking(`notarizations`: RustBuffer.ByValue,`networking`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_request_matcher_fn_method_matcher_matches(`ptr`: Pointer,`request`: uniffi.networking.RustBuffer.ByValue,
    ): Long
    fun uniffi_request_matcher_fn_method_matcher_matches_http(`ptr`: Pointer,`request`: uniffi.networking.RustBuffer.ByValue,
    ): Long
    /**
     * Unlike matches and matches_http, this is synchronous: it takes uniffi_out_err and returns
     * its result directly as a RustBuffer.
     */
    fun uniffi_request_matcher_fn_method_matcher_matches_websocket(`ptr`: Pointer,`request`: uniffi.networking.RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_request_matcher_fn_clone_matchererror(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_request_matcher_fn_free_matchererror(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Returns the validation errors of a matchererror object, serialized in a RustBuffer.
     */
    fun uniffi_request_matcher_fn_method_matchererror_get_validation_errors(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_request_matcher_fn_func_requires_attachment(`matchResult`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    /**
     * These four manage RustBuffer memory through the native side. Alloc and from_bytes create
     * buffers. Reserve returns a buffer with room for additional bytes, which replaces the one
     * passed in. Free releases a buffer.
     */
    fun ffi_request_matcher_rustbuffer_alloc(`size`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_request_matcher_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_request_matcher_rustbuffer_free(`buf`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun ffi_request_matcher_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Each result type has a poll, cancel, free and complete entry. A caller polls with a callback
     * that receives callbackData and a poll result, calls complete once the future is ready to
     * read the value and status, and then frees the handle.
     */
    fun ffi_request_matcher_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * Unsigned results use the same-width signed Kotlin type, so u8 and i8 both return Byte; a u8
     * value of 255 arrives as Byte -1 and must be read as unsigned by the caller.
     */
    fun ffi_request_matcher_rust_future_complete_u8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_request_matcher_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_i8(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_complete_i8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_request_matcher_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_u16(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_complete_u16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_request_matcher_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_complete_i16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_request_matcher_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_u32(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_complete_u32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_request_matcher_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_complete_i32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_request_matcher_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_u64(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_complete_u64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun ffi_request_matcher_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_complete_i64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun ffi_request_matcher_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_complete_f32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Float
    fun ffi_request_matcher_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_complete_f64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Double
    fun ffi_request_matcher_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_pointer(`handle`: Long,
    ): Unit
    /**
     * The pointer variant completes futures that yield an object and returns that object's
     * Pointer.
     */
    fun ffi_request_matcher_rust_future_complete_pointer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun ffi_request_matcher_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    /**
     * The rust_buffer variant yields serialized data, which the caller lifts from the returned
     * buffer.
     */
    fun ffi_request_matcher_rust_future_complete_rust_buffer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_request_matcher_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_request_matcher_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * The void variant carries no value, so the call status is its only outcome.
     */
    fun ffi_request_matcher_rust_future_complete_void(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    
}
