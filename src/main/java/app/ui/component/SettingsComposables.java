/*
 * Holds two shared composable lambdas, each created once at class load around a singleton
 * instance: FilePickerSearchIcon for the first, SettingsSecondIcon for the second.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(98943334, false, FilePickerSearchIcon.instance);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(2034912135, false, SettingsSecondIcon.instance);
}
