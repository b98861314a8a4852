package app.webview;

import android.webkit.ValueCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContinuationValueCallback implements ValueCallback<Boolean> {
    public final Continuation<? super Unit> continuation;

    public ContinuationValueCallback(Continuation<? super Unit> continuation) {
        this.continuation = continuation;
    }

    // Resumes the continuation once the value arrives; the value itself is ignored.
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Boolean bool) {
        Continuation<? super Unit> continuation = this.continuation;
        // SafeContinuation accepts one resume, so a second onReceiveValue on the same instance
        // throws IllegalStateException; each callback serves one suspension.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
