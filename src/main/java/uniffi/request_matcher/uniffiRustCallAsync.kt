package uniffi.request_matcher

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Drives a native future: poll until it reports ready, complete it (which throws its error), lift
 * the result, and free the future in every case.
 */
internal suspend fun <T, F, E : Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        do {
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(
                    rustFuture,
                    uniffiRustFutureContinuationCallbackImpl,
                    uniffiRustFutureContinuationCallbackImpl.continuationHandleMap.insert(continuation),
                )
            }
        } while (pollResult != uniffiRustFutureContinuationCallbackImpl.POLL_READY)

        return liftFunc(uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        freeFunc(rustFuture)
    }
}
