/*
 * Holds three static untracked composable lambdas: the warning triangle icon, an empty placeholder
 * and the browser icon preview. Each one is keyed with the same number its wrapped singleton
 * passes to traceEventStart.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OverlayComponentsLambdas {
    public static final ComposableLambda warningTriangleIconLambda = ComposableLambdaKt.composableLambdaInstance(-1421998140, false, WarningTriangleIconLambda.INSTANCE);
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(1069711047, false, OverlayPlaceholderLambda.INSTANCE);
    public static final ComposableLambda warningBrowserIconPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1531050297, false, WarningBrowserIconPreviewLambda.INSTANCE);
}
