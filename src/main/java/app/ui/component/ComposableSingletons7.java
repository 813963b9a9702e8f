/*
 * Keeps one composable lambda as a static singleton, wrapped once at class load around a
 * separately defined block.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons7 {
    public static final ComposableLambda upstreamIcon = ComposableLambdaKt.composableLambdaInstance(1913984032, false, UpstreamIconLambda.INSTANCE);
}
