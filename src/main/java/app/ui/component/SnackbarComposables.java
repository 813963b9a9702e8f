/*
 * Holds one shared composable lambda, created once at class load around the lambda from
 * DsDropdownCheckIconLambdaKt.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SnackbarComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(159994455, false, DsDropdownCheckIconLambdaKt.getDsDropdownCheckIconLambda());
}
