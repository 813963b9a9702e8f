/*
 * Keeps one composable lambda, wrapped once at class load around a separately defined block, for
 * reuse across compositions.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons5 {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1713876479, false, Singletons5Lambda.INSTANCE);
}
