package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds composable lambdas built once at class load, so call sites reuse one instance per slot
 * instead of allocating a new one on each recomposition.
 */
public abstract class SetupComposables {

  /**
   * The integer key identifies this group to the Compose runtime. Keep it stable and distinct from
   * the other keys here. The false flag creates the lambda untracked.
   */
  public static final ComposableLambda lambda1 =
      ComposableLambdaKt.composableLambdaInstance(
          1515652474, false, LowPriorityIconSingleton.INSTANCE);

  public static final ComposableLambda lambda2 =
      ComposableLambdaKt.composableLambdaInstance(
          -195020007, false, ChevronIconLambda.INSTANCE);

  public static final ComposableLambda lambda3 =
      ComposableLambdaKt.composableLambdaInstance(
          -1588015160, false, TranslateIconLambda.INSTANCE);

  public static final ComposableLambda lambda4 =
      ComposableLambdaKt.composableLambdaInstance(
          2010110449, false, TerminalIconLambda.instance);

  public static final ComposableLambda lambda5 =
      ComposableLambdaKt.composableLambdaInstance(
          -1268636720, false, ChevronIconContent.INSTANCE);

  public static final ComposableLambda lambda6 =
      ComposableLambdaKt.composableLambdaInstance(
          -140123775, false, InfoIconLambda.instance);

  public static final ComposableLambda lambda7 =
      ComposableLambdaKt.composableLambdaInstance(
          -757357410, false, CodeIconContent.instance);

  public static final ComposableLambda lambda8 =
      ComposableLambdaKt.composableLambdaInstance(
          -1743940099, false, ChevronIconComposable.instance);
}
