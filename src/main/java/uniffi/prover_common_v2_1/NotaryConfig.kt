package uniffi.prover_common_v2_1

/**
 * Where the notary is reached, and the notary protocol version spoken with it.
 */
data class NotaryConfig (
    var notaryHost: String,
    var path: String?,
    var port: UShort?,
    var version: String,
    var enableTls: Boolean
) {
    companion object
}
