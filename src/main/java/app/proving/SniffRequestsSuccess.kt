package app.proving

import com.garnetec.vouch.sdk.ProofRequest

/**
 * The proof request with the matches found while sniffing.
 */
data class SniffRequestsSuccess(val proofRequest: ProofRequest, val matches: List<RequestMatchHolder>)
