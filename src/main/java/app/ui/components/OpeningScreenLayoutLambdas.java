/*
 * Holds four static composable lambdas, each created untracked by composableLambdaInstance around
 * a content function and a fixed key. The key of signetBadgeLambda, -1146196302, is the same key
 * SignetBadgeLambda passes to traceEventStart, so the wrapper and its traced content share one
 * identity.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OpeningScreenLayoutLambdas {
    public static final ComposableLambda cardDividerLambda = ComposableLambdaKt.composableLambdaInstance(-986310860, false, OpeningScreenCardDividerLambdaKt.getOpeningScreenCardDividerLambda());
    public static final ComposableLambda signetBadgeLambda = ComposableLambdaKt.composableLambdaInstance(-1146196302, false, SignetBadgeLambda.INSTANCE);
    public static final ComposableLambda previewWithConfigLambda = ComposableLambdaKt.composableLambdaInstance(-781245559, false, OpeningScreenLayoutPreviewWithConfigKt.getOpeningScreenLayoutPreviewWithConfig());
    public static final ComposableLambda previewEmptyLambda = ComposableLambdaKt.composableLambdaInstance(2027836280, false, OpeningScreenLayoutPreviewEmptyKt.getOpeningScreenLayoutPreviewEmpty());
}
