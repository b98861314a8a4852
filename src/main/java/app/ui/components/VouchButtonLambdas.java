/*
 * Holds four static untracked composable lambdas for the button's placeholder, default, disabled
 * and loading content. Each key equals the one its singleton passes to traceEventStart, so each
 * wrapper and its traced content share an identity.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VouchButtonLambdas {
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-1996035018, false, VouchButtonPlaceholderLambda.INSTANCE);
    public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(-1363436317, false, VouchButtonDefaultLambda.INSTANCE);
    public static final ComposableLambda disabledLambda = ComposableLambdaKt.composableLambdaInstance(1974297940, false, VouchButtonDisabledLambda.INSTANCE);
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(1290227780, false, VouchButtonLoadingLambda.INSTANCE);
}
