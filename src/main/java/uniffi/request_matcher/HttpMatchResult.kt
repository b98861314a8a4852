/*
 * Holds one HTTP match: its Ixbelio, the HttpRequest, and formatted outputs.
 */
package uniffi.request_matcher

import uniffi.networking.HttpRequest
import uniffi.outputs.FormattedOutput

data class HttpMatchResult (
    var ixbelio: Ixbelio, 
    var request: HttpRequest, 
    var formattedOutputs: List<FormattedOutput>
) {
    companion object
}
