/*
 * Declares request matching: the general and HTTP checks suspend and yield a MatchResult, while
 * the WebSocket check is synchronous and its result may be null.
 */
package uniffi.request_matcher

import uniffi.networking.HttpRequest
import uniffi.networking.Request
import uniffi.networking.WebSocketRequest

interface MatcherInterface {
    suspend fun `matches`(`request`: Request): MatchResult

    suspend fun `matchesHttp`(`request`: HttpRequest): MatchResult

    fun `matchesWebsocket`(`request`: WebSocketRequest): MatchResult?
    companion object
}
