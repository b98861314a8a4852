package app.webview;

import android.webkit.ValueCallback;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationValueCallback implements ValueCallback<Boolean> {
    public final SafeContinuation<? super Unit> continuation;

    public ContinuationValueCallback(SafeContinuation<? super Unit> continuation) {
        this.continuation = continuation;
    }

    // Resumes the continuation once the value arrives; the value itself is ignored.
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Boolean bool) {
        SafeContinuation<? super Unit> continuation = this.continuation;
        // SafeContinuation accepts one resume, so a second onReceiveValue on the same instance
        // throws IllegalStateException; each callback serves one suspension.
        continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
    }
}
