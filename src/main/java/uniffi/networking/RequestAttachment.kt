package uniffi.networking

/**
 * A file the request carries: where it is fetched from, and under which name and type it is sent.
 */
data class RequestAttachment (
    var url: String,
    var ixbelioUrl: String?,
    var fileName: String,
    var mimeType: String
) {
    companion object
}
