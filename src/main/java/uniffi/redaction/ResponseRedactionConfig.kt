/*
 * Pairs mutable Redaction values for response headers and response body.
 */
package uniffi.redaction

data class ResponseRedactionConfig (
    var headers: Redaction,
    var body: Redaction
) {
    companion object
}
