package uniffi.prover

/**
 * The native network service.
 */
interface TokioNetworkServiceInterface {
    /**
     * Sends the attachment of `from` again, as `to` says, reporting progress to the observer.
     */
    suspend fun `reupload`(`requestId`: kotlin.String, `from`: uniffi.networking.HttpRequest, `to`: uniffi.networking.AttachmentReupload, `progressObserver`: uniffi.prover_common_v2_1.ProgressObserver)

    companion object
}
