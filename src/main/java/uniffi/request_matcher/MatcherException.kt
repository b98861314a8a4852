package uniffi.request_matcher

import androidx.compose.runtime.internal.StabilityInferred
import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Exception backed by a native object. Its details stay native and are read through
 * validationErrors.
 */
@StabilityInferred(parameters = 0)
open class MatcherException : Exception, Disposable, AutoCloseable, MatcherExceptionInterface {
  companion object ErrorHandler : UniffiRustCallStatusErrorHandler<MatcherException> {
    override fun lift(error_buf: RustBuffer.ByValue): MatcherException {
      // The error arrives as a serialized buffer that is read back into an exception object.
      val buffer: ByteBuffer = error_buf.asByteBuffer() ?: throw InternalException("?")
      return FfiConverterTypeMatcherError.read(buffer)
    }
  }

  val pointer: Pointer?
  val cleanable: UniffiCleaner.Cleanable

  private val wasDestroyed = AtomicBoolean(false)
  /**
   * Starts at 1 for the owner's own reference. Each call adds one while it runs, and destroy
   * removes the owner's one. The native free runs only when the count reaches 0.
   */
  private val callCounter = AtomicLong(1)

  override fun destroy() {
    // Only allow a single call to this method.
    if (this.wasDestroyed.compareAndSet(false, true)) {
      // This decrement always matches the initial count of 1 given at creation time.
      if (this.callCounter.decrementAndGet() == 0L) {
        cleanable.clean()
      }
    }
  }

  @Synchronized
  override fun close() {
    this.destroy()
  }

  internal inline fun<R> callWithPointer(block: (ptr: Pointer) -> R): R {
    // Check and increment the call counter, to keep the object alive.
    // This needs a compare-and-set retry loop in case of concurrent updates.
    do {
        val c = this.callCounter.get()
        if (c == 0L) {
            throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
        }
        // At Long.MAX_VALUE, c + 1 would wrap to a negative count.
        if (c == Long.MAX_VALUE) {
            throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
        }
    } while (! this.callCounter.compareAndSet(c, c + 1L))
    // Now we can safely do the method call without the pointer being freed concurrently.
    try {
        // The block gets a fresh clone of the pointer, not the stored one.
        return block(this.uniffiClonePointer())
    } finally {
        // This decrement always matches the increment we performed above.
        if (this.callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }
  }

    // Nested class, so the cleanup action holds no reference to the owning object.
    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // Instances made with NoPointer hold null, so there is nothing to free.
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_request_matcher_fn_free_matchererror(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }
    
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // Throws NullPointerException for instances created with NoPointer.
        val clonedPointer = UniffiLib.INSTANCE.uniffi_request_matcher_fn_clone_matchererror(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedPointer
    }
    
    // Wraps the given pointer and registers it for cleanup
    constructor(pointer: Pointer) : super() {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Creates an instance without a pointer
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super() {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Each read makes a new native call and builds a new list. Nothing is cached.
     */
    override val validationErrors: List<uniffi.request_matcher.MatcherValidationException>
        get() =
            callWithPointer {
                val status = UniffiRustCallStatus()
                val buffer = UniffiLib.INSTANCE.uniffi_request_matcher_fn_method_matchererror_get_validation_errors(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                buffer
            }.let { 
                FfiConverterSequenceTypeMatcherValidationError.lift(it)
            }
}
