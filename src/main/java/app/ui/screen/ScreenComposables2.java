/*
 * Caches three composable lambdas, each made once at class load under its own key. They wrap
 * BackIconLambda2.INSTANCE, AddIconComposable.instance and
 * ComposableSingletons.containerTerminalLambda, and callers share these instances.
 */
package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables2 {

  public static final ComposableLambda lambda1 =
      ComposableLambdaKt.composableLambdaInstance(
          -1104530491, false, BackIconLambda2.INSTANCE);

  public static final ComposableLambda lambda2 =
      ComposableLambdaKt.composableLambdaInstance(
          -1673267052, false, AddIconComposable.instance);

  public static final ComposableLambda lambda3 =
      ComposableLambdaKt.composableLambdaInstance(
          1790400872, false, ComposableSingletons.containerTerminalLambda);
}
