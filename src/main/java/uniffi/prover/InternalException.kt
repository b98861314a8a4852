/*
 * Plain exception carrying only a message string.
 */
package uniffi.prover

class InternalException(message: String) : Exception(message)
