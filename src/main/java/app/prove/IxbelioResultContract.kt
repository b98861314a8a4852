package app.prove

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import com.garnetec.vouch.sdk.prove.IxbelioRequestResult

/**
 * Reads the proving flow's result; a null intent or a missing extra gives null.
 */
abstract class IxbelioResultContract<I> : ActivityResultContract<I, IxbelioRequestResult?>() {

    override fun parseResult(resultCode: Int, intent: Intent?): IxbelioRequestResult? {
        if (intent == null) {
            return null
        }
        return IntentCompat.getParcelableExtra(intent, IXBELIO_REQUEST_RESULT_KEY, IxbelioRequestResult::class.java)
    }

    companion object {
        const val IXBELIO_REQUEST_ACTION = "com.garnetec.vouch.NOTARIZE"

        const val IXBELIO_REQUEST_RESULT_KEY = "ixbelioResultContract"
    }
}
