package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * One composable lambda, built at class load and reused across recompositions.
 */
public abstract class ComposableHolder {

  public static final ComposableLambda lambda1 =
      ComposableLambdaKt.composableLambdaInstance(
          -1102622028, false, SettingsIconComposable.instance);
}
