/*
 * Composable that draws a settings row by handing the title, click handler, modifier, enabled flag
 * and icon or painter to SettingsCard. Its body content shows the status text and description at
 * full or half opacity. The int i carries per-parameter change flags from the caller, and i2 marks
 * parameters left to their defaults. The method folds both into i3, uses i3 to decide whether the
 * whole call can be skipped, and registers a restart block so the row can recompose on its own.
 */
package app.ui.component;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class SettingsRowCardKt {
    public static final void SettingsRowCard(String title, String description, Function0 onClick, Modifier modifier, boolean enabled, ImageVector icon, Painter painter, String statusText, Composer composer, int i, int i2) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-712168499);
        int i3;
        // Each parameter owns a 3-bit slot in i3. A defaulted parameter is marked as fixed;
        // otherwise, when the caller gave no flag, the composer is asked whether the value
        // changed.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composerStartRestartGroup.changed(title) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composerStartRestartGroup.changed(description) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        // Each set bit of i2 marks the matching parameter as defaulted
        int i4 = i2 & 8;
        if (i4 != 0) {
            i3 |= 3072;
        } else if ((i & 7168) == 0) {
            i3 |= composerStartRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        int i5 = i2 & 16;
        if (i5 != 0) {
            i3 |= 24576;
        } else if ((i & 57344) == 0) {
            i3 |= composerStartRestartGroup.changed(enabled) ? 16384 : 8192;
        }
        int i6 = i2 & 32;
        if (i6 != 0) {
            i3 |= 196608;
        } else if ((i & 458752) == 0) {
            i3 |= composerStartRestartGroup.changed(icon) ? 131072 : 65536;
        }
        int i7 = i2 & 64;
        // The painter gets no change check, so the call can only be skipped when the painter is
        // defaulted, as the test below requires.
        if (i7 != 0) {
            i3 |= 524288;
        }
        int i8 = i2 & 128;
        if (i8 != 0) {
            i3 |= 12582912;
        } else if ((i & 29360128) == 0) {
            i3 |= composerStartRestartGroup.changed(statusText) ? 8388608 : 4194304;
        }
        String statusText2;
        Painter painter2;
        // Skipping reuses the previous output; the values kept here are only passed on to the
        // restart block.
        if (i7 == 64 && (i3 & 23967451) == 4793490 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            statusText2 = statusText;
            painter2 = painter;
        } else {
            // Defaults: modifier becomes the empty Modifier, enabled becomes true, and icon,
            // painter and status text become null.
            if (i4 != 0) {
                modifier = Modifier.Companion;
            }
            if (i5 != 0) {
                enabled = true;
            }
            statusText2 = null;
            if (i6 != 0) {
                icon = null;
            }
            if (i7 != 0) {
                painter2 = null;
            } else {
                painter2 = painter;
            }
            if (i8 == 0) {
                statusText2 = statusText;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-712168499, i3, -1, "com.telvolin.app.ui.component.SettingsRowCard (SettingsRowCard.kt:24)");
            }
            // Disabled rows are drawn at half opacity
            float f = enabled ? 1.0f : 0.5f;
            final String subtitle = statusText2;
            ComposableLambda lambda = ComposableLambdaKt.composableLambda(composerStartRestartGroup, -1059530301, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> { SettingsRowCardContentKt.SettingsRowCardContent(scope, subtitle, f, description, c, 0); return Unit.INSTANCE; });
            // Shifting right by 3 moves each flag slot down one place, because description is not
            // passed on. That puts onClick, modifier, enabled and icon one slot earlier in
            // SettingsCard's parameters, while title keeps its slot.
            int i9 = i3 >> 3;
            SettingsCardKtKt.SettingsCard(title, onClick, modifier, enabled, icon, painter2, (Function3) lambda, null, composerStartRestartGroup, 1835008 | (i3 & 14) | (i9 & 112) | (i9 & 896) | (i9 & 7168) | (i9 & 57344), 128);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart block replays this call with the original flag words i and i2 when only
            // this row needs to recompose.
            scopeUpdateScopeEndRestartGroup.updateScope(new SettingsRowCardRecompose(title, description, onClick, modifier, enabled, icon, painter2, statusText2, i, i2));
        }
    }
}
