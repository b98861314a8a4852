package app.webview

/**
 * A file to upload again: source, name, MIME type and an optional ixbelio URL.
 */
data class ReuploadAttachment(
    val reuploadSourceUrl: String,
    val fileName: String,
    val mime: String,
    val ixbelioUrl: String?,
)
