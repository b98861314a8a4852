/*
 * Mutable data holder for a proof's sent, received and presentation strings.
 */
package uniffi.prover_common_v2_0_0

data class WebProof (
    var `sent`: String, 
    var `received`: String, 
    var `presentation`: String
) {
    companion object
}
