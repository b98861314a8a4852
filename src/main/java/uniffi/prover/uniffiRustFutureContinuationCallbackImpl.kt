package uniffi.prover

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Handed to every rust_future_poll call: the native side calls it with the callback data it got,
 * which is this map's handle of the waiting continuation.
 */
internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    const val POLL_READY: Byte = 0

    internal val continuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()

    override fun callback(data: Long, pollResult: Byte) {
        continuationHandleMap.remove(data).resume(pollResult)
    }
}
