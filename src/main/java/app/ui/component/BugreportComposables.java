/*
 * Holds one shared composable lambda, created once at class load around the lambda from
 * DeleteIconLambdaKt.getDeleteIconLambda().
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BugreportComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-990355514, false, DeleteIconLambdaKt.getDeleteIconLambda());
}
