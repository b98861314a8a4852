/*
 * Ties an ExoPlayer to a Compose disposable effect, so the player is released when the effect
 * leaves composition; the player cannot be used after dispose.
 */
package app.ui.components;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

public final class ExoPlayerDisposable implements DisposableEffectResult {
    public final ExoPlayer player;

    public ExoPlayerDisposable(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void dispose() {
        this.player.release();
    }
}
