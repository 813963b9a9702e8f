/*
 * Holds one shared composable lambda that draws the container back icon.
 */
package app.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ContainerComposables {
    /**
     * It has a fixed key and tracking off, and always calls ContainerBackIcon with changed flags
     * of 0.
     */
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-818349206, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ContainerBackIconKt.ContainerBackIcon(composer, 0); return Unit.INSTANCE; });
}
