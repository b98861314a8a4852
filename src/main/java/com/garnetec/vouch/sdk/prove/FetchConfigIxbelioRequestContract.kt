/*
 * Builds the intent that opens ProvingFlowActivity with the fetch-config parameters as its input,
 * for IxbelioResultContract.
 */
package com.garnetec.vouch.sdk.prove

import android.content.Context
import android.content.Intent
import app.prove.IxbelioResultContract
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowActivity

class FetchConfigIxbelioRequestContract : IxbelioResultContract<FetchConfigParams>() {

    override fun createIntent(context: Context, input: FetchConfigParams) =
        Intent(context, ProvingFlowActivity::class.java).apply {
            // The activity can read these parameters back only under this same key string.
            putExtra("fetchConfigParams", input)
        }
}
