/*
 * Activity result callback that passes each result, including null, straight to the SDK's
 * handleIxbelioRequestResult.
 */
package app.proving

import androidx.activity.result.ActivityResultCallback

import com.garnetec.vouch.sdk.VouchSdk
import com.garnetec.vouch.sdk.prove.IxbelioRequestResult

class IxbelioCallbackAdapter(private val sdk: VouchSdk) :
    ActivityResultCallback<IxbelioRequestResult?> {
    override fun onActivityResult(result: IxbelioRequestResult?) {
        sdk.handleIxbelioRequestResult(result)
    }
}
