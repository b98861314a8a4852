package uniffi.request_matcher

/**
 * With requiresAttachments, a match whose item needs an attachment waits for attach().
 */
data class MatcherConfig (
    var requiresAttachments: Boolean
) {
    companion object
}
