/*
 * Caches one composable lambda that wraps ComputerIconContent.INSTANCE. It is made once at class
 * load, and every caller reuses it.
 */
package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainComposables {

  public static final ComposableLambda lambda1 =
      ComposableLambdaKt.composableLambdaInstance(
          160692328, false, ComputerIconContent.INSTANCE);
}
