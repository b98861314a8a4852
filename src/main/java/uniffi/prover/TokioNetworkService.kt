package uniffi.prover

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.networking.AttachmentReupload
import uniffi.networking.FfiConverterTypeAttachmentReupload
import uniffi.networking.FfiConverterTypeHttpRequest
import uniffi.networking.HttpRequest
import uniffi.prover_common_v2_1.FfiConverterTypeProgressObserver
import uniffi.prover_common_v2_1.ProgressObserver

/**
 * The native network service (HTTP and sockets) that the prover and the request matcher share.
 */
open class TokioNetworkService : Disposable, AutoCloseable, TokioNetworkServiceInterface {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * A fake object with no native object behind it; any call on it fails.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)

    /**
     * 1 for the object's own reference, plus one per call in flight; the native object is freed
     * when it reaches 0.
     */
    private val callCounter = AtomicLong(1)

    override fun destroy() {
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
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            return block(this.uniffiClonePointer())
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_prover_fn_free_tokionetworkservice(ptr, status)
                }
            }
        }
    }

    /**
     * A new reference for the callee, which owns it.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_prover_fn_clone_tokionetworkservice(pointer!!, status)
        }
    }

    @Throws(KotlinRequestException::class)
    override suspend fun `reupload`(`requestId`: String, `from`: HttpRequest, `to`: AttachmentReupload, `progressObserver`: ProgressObserver) {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_prover_fn_method_tokionetworkservice_reupload(
                    thisPtr,
                    FfiConverterString.lower(`requestId`),
                    FfiConverterTypeHttpRequest.lower(`from`),
                    FfiConverterTypeAttachmentReupload.lower(`to`),
                    FfiConverterTypeProgressObserver.lower(`progressObserver`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_prover_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_prover_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_prover_rust_future_free_void(future) },
            { Unit },
            KotlinRequestException.ErrorHandler,
        )
    }

    companion object
}
