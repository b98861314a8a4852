/*
 * Exposes one static untracked composable lambda, keyed 714686161, that wraps the footer preview
 * content returned by its getter.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(714686161, false, VouchFooterPreviewKt.getVouchFooterPreview());
}
