package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Two composable lambdas created once at class load and reused by every composition.
 */
public abstract class InstallationSummaryLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1317336159, false, ComposableSingletons$InstallationSummaryScreenKt$lambda1$1.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(918263906, false, ComposableSingletons$InstallationSummaryScreenKt$lambda2$1.INSTANCE);
}
