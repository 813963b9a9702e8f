package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContainerComposables {
    /**
     * The integer is the group key. Keep it unique and unchanged.
     */
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-818349206, false, BackIconLambda.INSTANCE);
}
