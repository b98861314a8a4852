/*
 * Activity result contract that starts ProvingFlowActivity with a ProofRequestConfiguration and
 * reads a SniffRequestsActivityResult back from the returned intent.
 */
package app.prove

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import com.garnetec.vouch.sdk.prove.SniffRequestsActivityResult
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowActivity

internal class ProvingFlowContract : ActivityResultContract<ProofRequestConfiguration, SniffRequestsActivityResult?>() {
    override fun createIntent(
        context: Context,
        input: ProofRequestConfiguration,
    ): Intent {
        // The configuration travels under the extra key sniffProofRequestConfiguration; the
        // launched activity has to read that same key.
        return Intent(
            context,
            ProvingFlowActivity::class.java,
        ).putExtra("sniffProofRequestConfiguration", input)
    }

    /**
     * resultCode is ignored: a result is read from any returned intent, and the value is null when
     * there is no intent or no parcelable under sniffRequestsResultContract.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ) = intent?.let {
        IntentCompat.getParcelableExtra(
            it,
            "sniffRequestsResultContract",
            SniffRequestsActivityResult::class.java,
        )
    }
}
