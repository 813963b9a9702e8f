/*
 * Four composable lambdas created once at class load, each a ComposableLambda with a fixed key and
 * tracking off. Three wrap singleton INSTANCE objects and lambda2 wraps
 * MainScreenLambdas.mainLambda2. Being static finals, the same objects are passed on every use
 * rather than rebuilt.
 */
package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainSingletons {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-374579904, false, ComposableSingletons$MainScreenKt$lambda1$1.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1175697160, false, MainScreenLambdas.mainLambda2);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1303281145, false, ComposableSingletons$MainScreenKt$lambda3$1.INSTANCE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-243521464, false, ComposableSingletons$MainScreenKt$lambda4$1.INSTANCE);
}
