/*
 * Compose disposable effect result that detaches a lifecycle observer when the effect leaves
 * composition.
 */
package app.ui.components;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final LifecycleEventObserver observer;
    public final LifecycleOwner owner;

    public LifecycleObserverDisposable(LifecycleOwner owner, LifecycleEventObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // Uses the owner captured at construction, not whatever owner is current at dispose time,
        // so the removal targets that owner's lifecycle.
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
