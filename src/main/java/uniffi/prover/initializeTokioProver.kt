package uniffi.prover

import uniffi.prover_common_v2_1.FfiConverterTypeNotaryConfig
import uniffi.prover_common_v2_1.NotaryConfig

/**
 * A prover bound to this notary, working over the network service.
 */
fun `initializeTokioProver`(`config`: NotaryConfig, `networkService`: TokioNetworkService): IRustProverService {
    return FfiConverterTypeIRustProverService.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_prover_fn_func_initialize_tokio_prover(
                FfiConverterTypeNotaryConfig.lower(`config`),
                FfiConverterTypeTokioNetworkService.lower(`networkService`),
                _status,
            )
        }
    )
}
