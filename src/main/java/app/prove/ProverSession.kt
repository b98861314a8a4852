package app.prove

import uniffi.prover.IRustProverServiceInterface
import uniffi.prover_common_v2_1.NotaryConfig

class ProverSession(
    val proverServiceFactory: (url: String?) -> IRustProverServiceInterface,
) {
    /**
     * Both are null until assigned; the factory also accepts a null url.
     */
    var proverService: IRustProverServiceInterface? = null
    var notaryConfig: NotaryConfig? = null
}
