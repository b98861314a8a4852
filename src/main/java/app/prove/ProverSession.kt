/*
 * Holds a factory that builds a prover service from a NotaryConfig, plus mutable slots for the
 * current service and config.
 */
package app.prove

import uniffi.prover.IRustProverServiceInterface
import uniffi.prover_common_v2_1.NotaryConfig

class ProverSession(
    val proverServiceFactory: (notaryConfig: NotaryConfig) -> IRustProverServiceInterface,
) {
    /**
     * Both are null until assigned.
     */
    var proverService: IRustProverServiceInterface? = null
    var notaryConfig: NotaryConfig? = null
}
