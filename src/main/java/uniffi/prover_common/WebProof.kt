/*
 * Mutable data class holding three strings: sent, received and presentation.
 */
package uniffi.prover_common

data class WebProof (
    var `sent`: kotlin.String, 
    var `received`: kotlin.String, 
    var `presentation`: kotlin.String, 
) {
    companion object
}
