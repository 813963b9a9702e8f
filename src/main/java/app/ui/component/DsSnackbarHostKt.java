package app.ui.component;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

// SnackbarHost that shows each snackbar with the app's own snackbar content
public abstract class DsSnackbarHostKt {
    /**
     * The state uses group bits 0xE, and the modifier uses 0x70 with defaults bit 2.
     */
    public static final void DsSnackbarHost(SnackbarHostState state, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer hostComposer = composer.startRestartGroup(-81621257);
        int dirty;
        if((defaults & 1) != 0) {
            dirty = changed | 6;
        }
        else if((changed & 14) == 0) {
            dirty = (hostComposer.changed(state) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if(modifierDefault != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= hostComposer.changed(modifier) ? 0x20 : 16;
        }
        // 0x5B keeps bit 0 and the low bit of each group. 18 means state is "same" (2) and
        // modifier is "same" (16), so only then, while skipping, is the body bypassed.
        if((dirty & 0x5B) != 18 || !hostComposer.getSkipping()) {
            if(modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-81621257, dirty, -1, "com.telvolin.app.ui.component.DsSnackbarHost (DsSnackbarHost.kt:20)");
            }
            // labelLambda fills SnackbarHost's content slot; 0x180 marks it static so it is never
            // compared.
            SnackbarHostKt.SnackbarHost(state, modifier, ToggleCardComposables.labelLambda, hostComposer, dirty & 14 | 0x180 | dirty & 0x70, 0);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            hostComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = hostComposer.endRestartGroup();
        if(updateScope != null) {
            updateScope.updateScope(new SlotContent(state, modifier, changed, defaults, 0));
        }
    }
}
