/*
 * Holds one shared composable lambda, created in the static initializer around the
 * ErrorDeleteIconLambda singleton instance.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeComposables {
    public static final ComposableLambda lambda;

    static {
        lambda = ComposableLambdaKt.composableLambdaInstance(-164988361, false, ErrorDeleteIconLambda.instance);
    }
}
