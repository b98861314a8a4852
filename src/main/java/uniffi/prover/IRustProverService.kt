/*
 * Wraps a Rust prover object held through a JNA pointer and exposes its asynchronous prove call to
 * Kotlin coroutines. A counter starts at 1 for the wrapper's own hold. Each call through
 * callWithPointer adds one while it runs, and destroy or close drops the initial hold once. The
 * Rust object is freed only when the counter reaches zero, so it stays alive while a call is still
 * in flight. Each call passes Rust a freshly cloned pointer rather than the stored one.
 */
package uniffi.prover

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.prover_common_v2_1.FfiConverterTypeProgressObserver
import uniffi.prover_common_v2_1.ProgressObserver
import uniffi.prover_common_v2_1.WebProof
import uniffi.request_matcher.MatchResult

/**
 * Export Rust functionality for generating proofs.
 */
open class IRustProverService : Disposable, AutoCloseable, IRustProverServiceInterface {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registers the free action with the shared cleaner, so the Rust object is released when
        // clean is invoked by the counter logic below.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        // With NoPointer there is no Rust object, so the clean action does nothing and any call
        // needing the pointer throws at the !! in uniffiClonePointer.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * For example, one call in flight makes this 2, destroy drops it to 1, and that call's finally
     * block drops it to 0 and runs the clean.
     */
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only the first destroy call releases the initial reference held by this object.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Take a reference for the duration of the call so the Rust object isn't freed underneath us.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses the increment at the maximum value instead of letting the counter wrap
            // around.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            // The finally block releases this call's reference even when the block throws.
            return block(this.uniffiClonePointer())
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // Asks Rust for a new reference to the same object and fails if the status reports an
        // error.
        val clonedPointer = UniffiLib.INSTANCE.uniffi_prover_fn_clone_irustproverservice(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedPointer
    }

    /**
     * Start generating a proof.
     */
    override suspend fun `prove`(`requestId`: String, `matches`: List<MatchResult>, `progressObserver`: ProgressObserver): List<WebProof> {
        // The pointer-using call only creates the Rust future, and its counter reference is
        // released as soon as that returns. The poll, complete and free lambdas then drive the
        // future. The lift turns the result buffer into WebProofs, and errors come back as
        // KotlinProveException variants.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_prover_fn_method_irustproverservice_prove(
                    thisPtr,
                    FfiConverterString.lower(`requestId`),
                    FfiConverterSequenceTypeMatchResult.lower(`matches`),
                    FfiConverterTypeProgressObserver.lower(`progressObserver`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_prover_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_prover_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_prover_rust_future_free_rust_buffer(future) },
            { FfiConverterSequenceTypeWebProof.lift(it) },
            KotlinProveException.ErrorHandler,
        )
    }

    /**
     * Frees the Rust object, and skips the free for the null pointer from the NoPointer
     * constructor.
     */
    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_prover_fn_free_irustproverservice(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    companion object
}
