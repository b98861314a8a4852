/*
 * Wraps a matcher object that lives on the Rust side behind a JNA pointer, offering a blocking
 * containment check and three suspending match calls. Every native call goes through
 * callWithPointer, which raises a shared atomic call counter so the object cannot be freed
 * mid-call, then passes a cloned pointer to the native function. The counter starts at 1 for the
 * owner; destroy or close gives that 1 back, and whichever step brings the counter to zero runs
 * the registered clean action. The async methods hand the native future to uniffiRustCallAsync,
 * along with poll, complete and free functions and a lift into optional result lists.
 */
package uniffi.request_matcher

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.networking.FfiConverterBoolean
import uniffi.networking.FfiConverterTypeHttpRequest
import uniffi.networking.FfiConverterTypeNetworkServiceWrapper
import uniffi.networking.FfiConverterTypeRequest
import uniffi.networking.FfiConverterTypeRequestAttachment
import uniffi.networking.HttpRequest
import uniffi.networking.NetworkServiceWrapper
import uniffi.networking.Request
import uniffi.networking.RequestAttachment

open class AllMatcher : Disposable, AutoCloseable, AllMatcherInterface {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The clean action captures only the pointer, not this wrapper, so registering it does not
        // keep the wrapper reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here pointer reads the field just set to null, so this clean action frees nothing when
        // it runs.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Builds the native object first, turning a failure reported through the status into
     * MatcherException via its handler, then passes the returned pointer to the primary
     * constructor.
     */
    constructor(notarizations: List<Ixbelio>, networking: NetworkServiceWrapper) :
        this(
    
    uniffiRustCallWithError(MatcherException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_request_matcher_fn_constructor_allmatcher_new(
        FfiConverterSequenceTypeIxbelio.lower(notarizations),FfiConverterTypeNetworkServiceWrapper.lower(networking),_status)
}
    )

    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    /**
     * Makes sure the owner's initial count of 1 is given back at most once, however often destroy
     * or close is called.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Holds 1 for the owner plus 1 for each call in progress. For example, with one call in flight
     * the count is 2; destroy brings it to 1, and the call's finally block brings it to 0 and
     * cleans.
     */
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If calls are still running, this step is skipped, and the last call to finish
                // does the cleaning instead.
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of zero means the clean action has already been triggered, so the count must
            // not be raised back above zero.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block gets a fresh clone from uniffiClonePointer rather than the stored pointer
            // itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Frees the Rust object, if there is one, when the cleaner runs.
    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // Objects built with NoPointer carry a null pointer, so no native free happens for
            // them.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_request_matcher_fn_free_allmatcher(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        // For a NoPointer object, pointer!! throws here, and this is how any use of a fake object
        // fails.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_request_matcher_fn_clone_allmatcher(pointer!!, status)
        }
    }

    /**
     * Converts the list into its native form, calls the native check while the object is kept
     * alive, and lifts the native result into a Boolean.
     */
    override fun `containsAll`(`notarizations`: List<Ixbelio>): Boolean {
        return FfiConverterBoolean.lift(
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_request_matcher_fn_method_allmatcher_contains_all(it, FfiConverterSequenceTypeIxbelio.lower(`notarizations`),_status)
}
        }
        )
    }
    
    override suspend fun `attach`(`attachment`: RequestAttachment): List<MatchResult>? {
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_request_matcher_fn_method_allmatcher_attach(
        it,
        FfiConverterTypeRequestAttachment.lower(`attachment`)
    )
}
,
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_request_matcher_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_request_matcher_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_request_matcher_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalSequenceTypeMatchResult.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }
    
    /**
     * Follows the same future protocol as attach, but starts the native match with the lowered
     * Request; a native absent value becomes null.
     */
    override suspend fun `matches`(`request`: Request): List<MatchResult>? {
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_request_matcher_fn_method_allmatcher_matches(
        it,
        FfiConverterTypeRequest.lower(`request`)
    )
}
,
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_request_matcher_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_request_matcher_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_request_matcher_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalSequenceTypeMatchResult.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }
    
    /**
     * Match an HTTP request against all notarizations.
     */
    override suspend fun `matchesHttp`(`request`: HttpRequest): List<HttpMatchResult>? {
        // Same protocol again, but both the input and the lifted results use the HTTP-specific
        // types.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_request_matcher_fn_method_allmatcher_matches_http(
        it,
        FfiConverterTypeHttpRequest.lower(`request`)
    )
}
,
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_request_matcher_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_request_matcher_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_request_matcher_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalSequenceTypeHttpMatchResult.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }
    

    companion object {
        
        /**
         * Each factory here builds the wrapper through FfiConverterTypeAllMatcher.lift instead of
         * a constructor, and reports construction failures as MatcherException.
         */
        fun `newWithConfig`(`notarizations`: List<Ixbelio>, `networking`: NetworkServiceWrapper, `config`: MatcherConfig): AllMatcher {
            return FfiConverterTypeAllMatcher.lift(
            uniffiRustCallWithError(MatcherException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_request_matcher_fn_constructor_allmatcher_new_with_config(
        FfiConverterSequenceTypeIxbelio.lower(`notarizations`),FfiConverterTypeNetworkServiceWrapper.lower(`networking`),FfiConverterTypeMatcherConfig.lower(`config`),_status)
}
            )
        }
        
        /**
         * The observer may be null here, so it is lowered through the optional converter.
         */
        fun `newWithConfigAndObserver`(`notarizations`: List<Ixbelio>, `networking`: NetworkServiceWrapper, `config`: MatcherConfig, `observer`: AllMatcherObserver?): AllMatcher {
            return FfiConverterTypeAllMatcher.lift(
            uniffiRustCallWithError(MatcherException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_request_matcher_fn_constructor_allmatcher_new_with_config_and_observer(
        FfiConverterSequenceTypeIxbelio.lower(`notarizations`),FfiConverterTypeNetworkServiceWrapper.lower(`networking`),FfiConverterTypeMatcherConfig.lower(`config`),FfiConverterOptionalTypeAllMatcherObserver.lower(`observer`),_status)
}
            )
        }
        
        /**
         * Create matcher with a result observer.
         */
        fun `newWithObserver`(`notarizations`: List<Ixbelio>, `networking`: NetworkServiceWrapper, `observer`: AllMatcherObserver): AllMatcher {
            // Unlike newWithConfigAndObserver, this requires a non-null observer and passes no
            // config.
            return FfiConverterTypeAllMatcher.lift(
            uniffiRustCallWithError(MatcherException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_request_matcher_fn_constructor_allmatcher_new_with_observer(
        FfiConverterSequenceTypeIxbelio.lower(`notarizations`),FfiConverterTypeNetworkServiceWrapper.lower(`networking`),FfiConverterTypeAllMatcherObserver.lower(`observer`),_status)
}
            )
        }
        

    }

}
