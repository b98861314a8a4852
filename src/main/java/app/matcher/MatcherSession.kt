/*
 * Bundles a coroutine dispatcher and a network service as a MatcherSetup, and matcher stays null
 * until something assigns it.
 */
package app.matcher

import kotlinx.coroutines.CoroutineDispatcher
import uniffi.networking.NetworkServiceWrapper
import uniffi.request_matcher.AllMatcher

class MatcherSession(val dispatcher: CoroutineDispatcher, val networkService: NetworkServiceWrapper) : MatcherSetup {
    var matcher: AllMatcher? = null
}
