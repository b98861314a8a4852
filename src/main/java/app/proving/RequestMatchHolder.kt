package app.proving

import com.garnetec.vouch.sdk.prove.match.RequestMatch

/**
 * Holder wrapping a single [RequestMatch].
 */
class RequestMatchHolder(val requestMatch: RequestMatch)
