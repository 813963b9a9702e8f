/*
 * Keeps one composable lambda as a static singleton, wrapped once at class load around a shared
 * block under a fixed key.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons8 {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-686257297, false, ComposableLambdas.singletons8Lambda);
}
