/*
 * Exposes one static untracked composable lambda, keyed 250970246, that wraps the content returned
 * by getProvingErrorSendLogsButtonContent.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProvingLambdas {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(250970246, false, ProvingErrorSendLogsButtonContentKt.getProvingErrorSendLogsButtonContent());
}
