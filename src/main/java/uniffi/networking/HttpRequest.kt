package uniffi.networking

/**
 * A captured HTTP request, with its response when one was seen.
 */
data class HttpRequest (
    var url: String,
    var headers: List<Header>,
    var body: String,
    var response: Response?,
    var overwriteResponseSize: UInt? = null,
    var method: Method,
    var startDateUtc: String,
    var attachment: RequestAttachment?
) {
    companion object
}
