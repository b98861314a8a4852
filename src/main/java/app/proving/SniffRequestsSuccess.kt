package app.proving

import com.garnetec.vouch.sdk.ProofRequest

import java.util.ArrayList

/**
 * matches is untyped, so callers must cast its elements themselves.
 */
data class SniffRequestsSuccess(val proofRequest: ProofRequest, val matches: ArrayList<*>)
