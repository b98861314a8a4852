package app.prove

import uniffi.prover.IRustProverServiceInterface
import uniffi.prover_common_v2_1.NotaryConfig

class ProverSession(
    val proverServiceFactory: (config: NotaryConfig) -> IRustProverServiceInterface,
) {
    /**
     * Both are null until assigned; notaryConfig is the config the service was made for.
     */
    var proverService: IRustProverServiceInterface? = null
    var notaryConfig: NotaryConfig? = null
}
