package app.prove;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.IntentCompat;

import com.garnetec.vouch.sdk.prove.IxbelioRequestResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class IxbelioResultContract<I> extends ActivityResultContract<I, IxbelioRequestResult> {

    @NotNull
    public static final String IXBELIO_REQUEST_ACTION = "com.garnetec.vouch.NOTARIZE";

    @NotNull
    public static final String IXBELIO_REQUEST_RESULT_KEY = "ixbelioResultContract";

    @Nullable
    @Override
    public IxbelioRequestResult parseResult(int resultCode, @Nullable Intent intent) {
        // The result code is never consulted, and a missing intent yields null.
        if (intent == null) {
            return null;
        }
        // The literal key equals IXBELIO_REQUEST_RESULT_KEY. IntentCompat reads the extra
        // consistently across API levels and returns null when it is absent or not an
        // IxbelioRequestResult.
        Object object = IntentCompat.getParcelableExtra(intent, "ixbelioResultContract",
                IxbelioRequestResult.class);
        return (IxbelioRequestResult)object;
    }
}
