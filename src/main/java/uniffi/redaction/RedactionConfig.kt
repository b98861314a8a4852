package uniffi.redaction

/**
 * What is redacted from a request and from its response when they are proved.
 */
data class RedactionConfig (
    var request: RequestRedactionConfig,
    var response: ResponseRedactionConfig
) {
    companion object
}
