/*
 * Caches eight composable lambdas, each built once at class load with its own key and with
 * tracking off. Each lambda ignores the changed flags it receives, calls one icon composable with
 * 0 and returns Unit.
 */
package app.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class SetupComposables {

  /**
   * The incoming changed value is dropped and 0 is passed instead, so the callee learns nothing
   * about its inputs and decides skipping by itself.
   */
  public static final ComposableLambda lambda1 =
      ComposableLambdaKt.composableLambdaInstance(
          1515652474, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { LowPriorityIconSingletonKt.LowPriorityIconSingleton(composer, 0); return Unit.INSTANCE; });

  /**
   * lambda2 and lambda5 both draw ChevronIconContent, but they are separate instances under
   * different keys, so changing one leaves the other alone.
   */
  public static final ComposableLambda lambda2 =
      ComposableLambdaKt.composableLambdaInstance(
          -195020007, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ChevronIconContentKt.ChevronIconContent(composer, 0); return Unit.INSTANCE; });

  public static final ComposableLambda lambda3 =
      ComposableLambdaKt.composableLambdaInstance(
          -1588015160, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { TranslateIconLambdaKt.TranslateIconLambda(composer, 0); return Unit.INSTANCE; });

  public static final ComposableLambda lambda4 =
      ComposableLambdaKt.composableLambdaInstance(
          2010110449, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { TerminalIconLambdaKt.TerminalIconLambda(composer, 0); return Unit.INSTANCE; });

  public static final ComposableLambda lambda5 =
      ComposableLambdaKt.composableLambdaInstance(
          -1268636720, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ChevronIconContentKt.ChevronIconContent(composer, 0); return Unit.INSTANCE; });

  public static final ComposableLambda lambda6 =
      ComposableLambdaKt.composableLambdaInstance(
          -140123775, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { InfoIconLambdaKt.InfoIconLambda(composer, 0); return Unit.INSTANCE; });

  /**
   * lambda7 calls invoke on the CodeIconContent singleton instead of a top-level function.
   */
  public static final ComposableLambda lambda7 =
      ComposableLambdaKt.composableLambdaInstance(
          -757357410, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { CodeIconContent.INSTANCE.invoke(composer, 0); return Unit.INSTANCE; });

  /**
   * lambda8 looks up its composable through ChevronIconComposable.Companion.getInstance() on every
   * draw, not once when the lambda is created.
   */
  public static final ComposableLambda lambda8 =
      ComposableLambdaKt.composableLambdaInstance(
          -1743940099, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ChevronIconComposable.Companion.getInstance().invoke(composer, 0); return Unit.INSTANCE; });
}
