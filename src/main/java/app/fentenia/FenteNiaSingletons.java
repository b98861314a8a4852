/*
 * Creates the composable lambdas once, when the class loads, keyed with the same numbers their
 * trace events use. Only the close icon lambda is exposed as a field.
 */
package app.fentenia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FenteNiaSingletons {
  public static final ComposableLambda closeIconLambda;

  static {
      closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1028316523, false, CloseIconContent.instance);

      // Created but not kept.
      ComposableLambdaKt.composableLambdaInstance(1827155086, false, EmptyContent.instance);
  }
}
