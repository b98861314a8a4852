/*
 * Pairs a filter URL with whether the match needs an attachment.
 */
package app.matcher

data class RequestMatchedEvent(
    val filterUrl: String,
    val requiresAttachment: Boolean,
)
