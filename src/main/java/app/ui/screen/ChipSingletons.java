/*
 * Holds two composable lambdas built once when the class loads, each wrapping a block from
 * MainScreenLambdas under a fixed key with tracking off.
 */
package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChipSingletons {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-390123775, false, MainScreenLambdas.chipLambda1);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1814962969, false, MainScreenLambdas.chipLambda2);
}
