package com.garnetec.vouch.sdk.prove

import com.garnetec.vouch.sdk.prove.match.FormattedOutput
import com.garnetec.vouch.sdk.prove.model.IxbelioOutput
import com.garnetec.vouch.sdk.prove.model.WebProof

interface OutputFormatter {

    /**
     * Produces formatted results from a web proof and its ixbelio outputs.
     */
    fun formatProofOutputs(webProof: WebProof, outputs: List<IxbelioOutput>): List<FormattedOutput>
}
