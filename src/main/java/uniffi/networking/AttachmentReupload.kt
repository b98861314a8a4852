package uniffi.networking

/**
 * Where and how an attachment is sent again: the byte range of it, with the method given.
 */
data class AttachmentReupload (
    var destinationAddress: String,
    var method: Method,
    var byteRange: Range,
    var reuseHeaders: Boolean
) {
    companion object
}
