/*
 * Four composable lambdas created once at class load, each wrapping a singleton INSTANCE block
 * under a fixed key with tracking off. Being static finals, the same ComposableLambda objects are
 * reused wherever these fields are passed, rather than rebuilt on each composition.
 */
package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenSingletons {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1763348647, false, ComposableSingletons$ScreenKt$lambda1$1.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1777594360, false, ComposableSingletons$ScreenKt$lambda2$1.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(790811017, false, ComposableSingletons$ScreenKt$lambda3$1.INSTANCE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1694026856, false, ComposableSingletons$ScreenKt$lambda4$1.INSTANCE);
}
