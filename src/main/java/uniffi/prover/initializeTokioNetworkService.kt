package uniffi.prover

/**
 * A new native network service; proxyUrlFormat, when given, is where WebSocket connections are
 * proxied.
 */
fun `initializeTokioNetworkService`(`proxyUrlFormat`: kotlin.String? = null): TokioNetworkService {
    return FfiConverterTypeTokioNetworkService.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_prover_fn_func_initialize_tokio_network_service(FfiConverterOptionalString.lower(`proxyUrlFormat`), _status)
        }
    )
}
