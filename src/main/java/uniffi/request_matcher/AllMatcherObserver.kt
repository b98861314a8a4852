package uniffi.request_matcher

/**
 * Result observer callback interface for AllMatcher.
 */
interface AllMatcherObserver {
    
    /**
     * Receives one MatchResult per call from an observing AllMatcher.
     */
    fun `onRequestMatched`(`matchResult`: MatchResult)
    
    companion object
}
