/*
 * Caches one composable lambda built around LogSink.INSTANCE. It is created once when the class
 * loads and shared by every caller.
 */
package app.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {

    public static final ComposableLambda lambda1 =
            ComposableLambdaKt.composableLambdaInstance(
                    1718629965,
                    false,
                    LogSink.INSTANCE
            );
}
