package uniffi.redaction

data class RequestRedactionConfig (
    var headers: Redaction,
    var query: Redaction
) {
    companion object
}
