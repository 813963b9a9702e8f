package app.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two composable lambdas created once at class load for the installation summary top bar: one
 * draws InstallationSummaryTitle, the other ContainerBackIcon. Each ignores the incoming changed
 * flags and passes 0 on, with tracking off.
 */
public abstract class InstallationSummaryLambdas {

    public static final ComposableLambda topBarTitle = ComposableLambdaKt.composableLambdaInstance(-1317336159, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { InstallationSummaryTitleKt.InstallationSummaryTitle(composer, 0); return Unit.INSTANCE; });

    public static final ComposableLambda navigationIconContent = ComposableLambdaKt.composableLambdaInstance(918263906, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ContainerBackIconKt.ContainerBackIcon(composer, 0); return Unit.INSTANCE; });
}
