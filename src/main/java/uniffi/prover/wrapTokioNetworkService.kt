package uniffi.prover

import uniffi.networking.FfiConverterTypeNetworkServiceWrapper
import uniffi.networking.NetworkServiceWrapper

/**
 * The same network service, as the request matcher takes it.
 */
fun `wrapTokioNetworkService`(`networkService`: TokioNetworkService): NetworkServiceWrapper {
    return FfiConverterTypeNetworkServiceWrapper.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_prover_fn_func_wrap_tokio_network_service(FfiConverterTypeTokioNetworkService.lower(`networkService`), _status)
        }
    )
}
