/*
 * Keeps one composable lambda as a static singleton, wrapped once at class load around a
 * separately defined block under a fixed key.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ModuleRepository {
    public static final ComposableLambda moduleRepositoryLambda = ComposableLambdaKt.composableLambdaInstance(1641541260, false, ModuleRepositoryLambda.INSTANCE);
}
