package uniffi.prover

/**
 * Export Rust functionality for generating proofs.
 */

interface IRustProverServiceInterface {
    
    /**
     * Start generating a proof.
     */
    suspend fun `prove`(`requestId`: kotlin.String, `matches`: kotlin.collections.List<uniffi.request_matcher.MatchResult>, `progressObserver`: uniffi.prover_common_v2_1.ProgressObserver): kotlin.collections.List<uniffi.prover_common_v2_1.WebProof>
    
    /**
     * Empty, but it lets callers declare extension functions on this interface's companion.
     */
    companion object
}
