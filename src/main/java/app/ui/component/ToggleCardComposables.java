/*
 * Holds two shared composable lambdas, created once at class load around the
 * EmptySnackbarBackground and SwipeableSnackbar lambdas taken from DSDialog_Lambdas.INSTANCE.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToggleCardComposables {
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1085307673, false, DSDialog_Lambdas.INSTANCE.getEmptySnackbarBackground());
    public static final ComposableLambda labelLambda = ComposableLambdaKt.composableLambdaInstance(1343080842, false, DSDialog_Lambdas.INSTANCE.getSwipeableSnackbar());
}
