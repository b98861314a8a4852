/*
 * Formats a proof's outputs through the native formatOutputs function. The SDK WebProof is reduced
 * to its sent, received and presentation fields, the output list is converted to binding types,
 * and the result is mapped back to FormattedOutput. Any throwable is logged and rethrown
 * unchanged, so callers still see the failure.
 */
package com.garnetec.vouch.sdk.prove

import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.convert.mapToFormattedOutput
import com.garnetec.vouch.sdk.prove.convert.mapToRust
import com.garnetec.vouch.sdk.prove.match.FormattedOutput
import com.garnetec.vouch.sdk.prove.model.IxbelioOutput
import uniffi.prover_common_v2_1.WebProof
import uniffi.web_proof_outputs.formatOutputs

internal class RustOutputFormatter : OutputFormatter {
    private fun com.garnetec.vouch.sdk.prove.model.WebProof.toRustWebProof() = WebProof(
        sent = sent,
        received = received,
        presentation = presentation,
    )

    override fun formatProofOutputs(
        webProof: com.garnetec.vouch.sdk.prove.model.WebProof,
        outputs: List<IxbelioOutput>,
    ): List<FormattedOutput> = try {
        formatOutputs(
            webProof = webProof.toRustWebProof(),
            outputs = outputs.mapToRust(),
        ).mapToFormattedOutput()
    } catch (t: Throwable) {
        VouchLog.logError(message = "Formatting outputs failed with $t")
        throw t
    }
}
