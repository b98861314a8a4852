/*
 * Declares the operations shared by the matcher and its implementations: a blocking check of
 * whether a list of notarizations is covered, and three suspending calls that may return no result
 * list.
 */
package uniffi.request_matcher

import uniffi.networking.HttpRequest
import uniffi.networking.Request
import uniffi.networking.RequestAttachment

interface AllMatcherInterface {
    
    fun `containsAll`(`notarizations`: List<Ixbelio>): Boolean
    
    suspend fun `attach`(`attachment`: RequestAttachment): List<MatchResult>?
    
    suspend fun `matches`(`request`: Request): List<MatchResult>?
    
    /**
     * Match an HTTP request against all notarizations.
     */
    suspend fun `matchesHttp`(`request`: HttpRequest): List<HttpMatchResult>?
    
    companion object
}
