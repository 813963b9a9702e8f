/*
 * Three shared composable lambdas, each with a fixed key and tracking off, wrapping the check,
 * error and success icon lambda singletons.
 */
package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {
    public static final ComposableLambda checkIcon = ComposableLambdaKt.composableLambdaInstance(-350968258, false, CheckIconLambda.INSTANCE);
    public static final ComposableLambda errorIcon = ComposableLambdaKt.composableLambdaInstance(-1683767459, false, ErrorIconLambda.INSTANCE);
    public static final ComposableLambda successIcon = ComposableLambdaKt.composableLambdaInstance(-606361890, false, SuccessIconLambda.INSTANCE);
}
