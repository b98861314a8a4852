/*
 * Ixbelio is a mutable data class describing one request matcher: a URL filter, an HTTP method,
 * optional request and response body filters, outputs, redaction, encoding, tweaks and a mode.
 */
package uniffi.request_matcher

import androidx.compose.runtime.internal.StabilityInferred
import uniffi.networking.Encoding
import uniffi.networking.Tweaks
import uniffi.outputs.Output
import uniffi.redaction.RedactionConfig

/**
 * Only label has a default (""), so every other field must be supplied, though the two body
 * filters may be given as null.
 */
@StabilityInferred(parameters = 0)
data class Ixbelio (
    var `label`: kotlin.String = "",
    var `urlFilter`: kotlin.String, 
    var `method`: kotlin.String, 
    var `requestBodyFilter`: kotlin.String?, 
    var `responseBodyFilter`: kotlin.String?, 
    var `outputs`: List<Output>, 
    var `redaction`: RedactionConfig, 
    var `encoding`: Encoding, 
    var `tweaks`: Tweaks, 
    var `mode`: IxbelioMode
) {
    companion object
}
