/*
 * Keeps two composable lambdas as static singletons, each wrapped once at class load around its
 * own separately defined block and fixed key, so compositions reuse them.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ModuleViewModel {
    public static final ComposableLambda accentColorTitle = ComposableLambdaKt.composableLambdaInstance(-2070552220, false, AccentColorTitleLambda.Instance);

    public static final ComposableLambda accentPickerIcon = ComposableLambdaKt.composableLambdaInstance(-1225269400, false, AccentPickerIconLambda.INSTANCE);
}
