/*
 * Adapts a Kotlin lambda to AllMatcherObserver and invokes it directly on the calling thread for
 * each matched request.
 */
package app.matcher

import uniffi.request_matcher.AllMatcherObserver
import uniffi.request_matcher.MatchResult

class MatchObserver(private val callback: (MatchResult) -> Unit) : AllMatcherObserver {
    override fun onRequestMatched(matchResult: MatchResult) {
        callback.invoke(matchResult)
    }
}
