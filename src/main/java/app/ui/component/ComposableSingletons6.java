/*
 * Keeps six composable lambdas as static singletons, each wrapped once at class load around a
 * separately defined block under its own fixed integer key. Three of them also have static
 * getters; the other three have no getter here and are exposed only as public fields.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons6 {
    /**
     * Unlike its siblings, this block comes from a method call, getEmptyColumnContent(), which
     * runs once during class initialization.
     */
    public static final ComposableLambda containerConfigForm = ComposableLambdaKt.composableLambdaInstance(1065450229, false, DSDialog_Lambdas.INSTANCE.getEmptyColumnContent());

    public static final ComposableLambda dnsIcon = ComposableLambdaKt.composableLambdaInstance(-85201742, false, DnsIconComposable.INSTANCE);

    public static final ComposableLambda screenRecomposer = ComposableLambdaKt.composableLambdaInstance(-60344407, false, ScreenRecomposer.instance);

    public static final ComposableLambda containerConfigFormIcon = ComposableLambdaKt.composableLambdaInstance(1493319562, false, ContainerConfigFormIcon.instance);

    public static final ComposableLambda containerConfigLayersIcon = ComposableLambdaKt.composableLambdaInstance(775173249, false, ContainerConfigLayersIcon.instance);

    public static final ComposableLambda deleteIcon = ComposableLambdaKt.composableLambdaInstance(1515128665, false, DeleteIconLambda2.INSTANCE);

    public static ComposableLambda getContainerConfigForm() {
        return containerConfigForm;
    }

    public static ComposableLambda getDnsIcon() {
        return dnsIcon;
    }

    public static ComposableLambda getScreenRecomposer() {
        return screenRecomposer;
    }
}
