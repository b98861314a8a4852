package uniffi.request_matcher

import uniffi.networking.Request
import uniffi.outputs.FormattedOutput

/**
 * A request that matched an item, with the outputs read from its response.
 */
data class MatchResult (
    var ixbelio: Ixbelio,
    var request: Request,
    var formattedOutputs: List<FormattedOutput>
) {
    companion object
}
