/*
 * Keeps four composable lambdas as static singletons. Each one is wrapped once at class load
 * around a separately defined block, under its own fixed integer key, so compositions reuse one
 * instance per block instead of allocating a new lambda on every call.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons3 {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-769835766, false, ComposableLambdas.singletons3Lambda);

    public static final ComposableLambda rootfsRepoSpacer = ComposableLambdaKt.composableLambdaInstance(593689660, false, RootfsRepoSpacerLambda.INSTANCE);

    public static final ComposableLambda navOptionsState = ComposableLambdaKt.composableLambdaInstance(1228993811, false, NavOptionsState.INSTANCE);

    public static final ComposableLambda clearIcon = ComposableLambdaKt.composableLambdaInstance(123696097, false, ClearIconLambda.clearIcon);
}
