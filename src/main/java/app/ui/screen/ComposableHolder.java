/*
 * Holds one composable lambda, built once at class load, that draws SettingsIconComposable with a
 * changed value of 0. It is created with tracking off, and every user of lambda1 shares the same
 * instance.
 */
package app.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ComposableHolder {

  public static final ComposableLambda lambda1 =
      ComposableLambdaKt.composableLambdaInstance(
          -1102622028, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { SettingsIconComposableKt.SettingsIconComposable(composer, 0); return Unit.INSTANCE; });
}
