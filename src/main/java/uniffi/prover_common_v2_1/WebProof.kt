package uniffi.prover_common_v2_1

/**
 * Because the fields are var, equals and hashCode follow their current values.
 */
data class WebProof (
    /**
     * The sent data.
     */
    var `sent`: kotlin.String, 
    /**
     * The received data.
     */
    var `received`: kotlin.String, 
    /**
     * The presentation.
     */
    var `presentation`: kotlin.String
) {
    companion object
 }
