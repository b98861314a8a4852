package uniffi.logger

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

@Suppress("NAME_SHADOWING")
open class OldLoggerImpl: Disposable, OldLogger, AutoCloseable {

    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    /**
     * Ensures the object's own reference of 1 is dropped at most once, however often destroy or
     * close is called.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the object's own reference. Each in-flight call adds one, and the native
     * object is freed only when the count reaches 0.
     */
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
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
        // this.pointer is already null here, so the clean action for a fake object frees nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Runs only when no call is in flight. Otherwise the last call's finally block
                // frees the object.
                cleanable.clean()
            }
        }
    }

    /**
     * Lets the object be used with `use {}`. A repeated close is harmless because destroy acts
     * only once.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the object is freed or being freed, so no new call may start.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives the pointer returned by the clone call, not the stored field.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Frees the native object when the cleaner runs.
    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer means there is nothing native to free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_logger_fn_free_oldlogger(ptr, status)
                }
            }
        }
    }
    
    /**
     * Throws NullPointerException on an object built with NoPointer.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_logger_fn_clone_oldlogger(pointer!!, status)
        }
    }

    
    /**
     * The counter holds the object alive until the native call returns.
     */
    override fun `logDebug`(`message`: kotlin.String) {
    callWithPointer {
        uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_logger_fn_method_oldlogger_log_debug(
        it,
        FfiConverterString.lower(`message`),status)
}
    }
}
    
    override fun `logTrace`(`message`: kotlin.String) {
    callWithPointer {
        uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_logger_fn_method_oldlogger_log_trace(
        it,
        FfiConverterString.lower(`message`),status)
}
    }
}
    
    override fun `logInfo`(`message`: kotlin.String) {
    callWithPointer {
        uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_logger_fn_method_oldlogger_log_info(
        it,
        FfiConverterString.lower(`message`),status)
}
    }
}
    
    override fun `logWarn`(`message`: kotlin.String) {
    callWithPointer {
        uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_logger_fn_method_oldlogger_log_warn(
        it,
        FfiConverterString.lower(`message`),status)
}
    }
}
    
    override fun `logError`(`message`: kotlin.String) {
    callWithPointer {
        uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_logger_fn_method_oldlogger_log_error(
        it,
        FfiConverterString.lower(`message`),status)
}
    }
}
    
    override fun `logFatal`(`message`: kotlin.String) {
    callWithPointer {
        uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_logger_fn_method_oldlogger_log_fatal(
        it,
        FfiConverterString.lower(`message`),status)
}
    }
}
    

    companion object
    
}
