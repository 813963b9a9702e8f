/*
 * Composable that builds a toggle card by passing a title, a remembered ToggleLambda click
 * handler, a description slot drawn by ToggleCardContent and a switch slot drawn by
 * SwitchCardContent to SettingsCard. It first folds changed and defaults into a dirty mask, one
 * three-bit group per parameter, and may skip the whole body on that mask. Otherwise it resolves
 * defaults for modifier, enabled, vector and painter and calls SettingsCard. The work runs inside
 * a restart group whose scope is re-armed with a ToggleCardScope at the end.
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

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class ToggleCardKt {
    /**
     * changed carries the caller's change state in three-bit groups, title lowest; each set bit of
     * defaults, 1 for title up to 0x80 for painter, marks that parameter as left to its default.
     */
    public static final void ToggleCard(String title, String description, boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, ImageVector vector, Painter painter, Composer composer, int changed, int defaults) {
        Composer cardComposer = composer.startRestartGroup(-404560933);
        // Compose change-tracking bits, one group per parameter
        int dirty;
        // A defaulted parameter gets all of its group bits, 6 for title; otherwise, when the
        // caller's group is zero, the composer is asked and records 4 for changed or 2 for
        // unchanged.
        if((defaults & 1) != 0) {
            dirty = changed | 6;
        }
        else if((changed & 14) == 0) {
            dirty = (cardComposer.changed(title) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if((defaults & 2) != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= cardComposer.changed(description) ? 0x20 : 16;
        }
        if((defaults & 4) != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x380) == 0) {
            dirty |= cardComposer.changed(checked) ? 0x100 : 0x80;
        }
        if((defaults & 8) != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0x1C00) == 0) {
            dirty |= cardComposer.changedInstance(onCheckedChange) ? 0x800 : 0x400;
        }
        // The same pattern repeats with each group three bits higher: modifier uses 0xE000,
        // enabled 0x70000, vector 0x380000.
        int modifierDefault = defaults & 16;
        Modifier currentModifier = modifier;
        if(modifierDefault != 0) {
            dirty |= 0x6000;
        }
        else if((changed & 0xE000) == 0) {
            dirty |= cardComposer.changed(modifier) ? 0x4000 : 0x2000;
        }
        int enabledDefault = defaults & 0x20;
        if(enabledDefault != 0) {
            dirty |= 0x30000;
        }
        else if((changed & 0x70000) == 0) {
            dirty |= cardComposer.changed(enabled) ? 0x20000 : 0x10000;
        }
        int vectorDefault = defaults & 0x40;
        ImageVector currentVector = vector;
        if(vectorDefault != 0) {
            dirty |= 0x180000;
        }
        else if((changed & 0x380000) == 0) {
            dirty |= cardComposer.changed(vector) ? 0x100000 : 0x80000;
        }
        int painterDefault = defaults & 0x80;
        if(painterDefault != 0) {
            dirty |= 0x400000;
        }
        Painter currentPainter;
        // Skips the body only when painter was defaulted, the masked dirty bits equal the fixed
        // pattern and the composer permits skipping; skipToGroupEnd keeps the previous output.
        if(painterDefault == 0x80 && (dirty & 0x16DB6DB) == 4793490 && cardComposer.getSkipping()) {
            cardComposer.skipToGroupEnd();
            currentPainter = painter;
        }
        else {
            // Defaults are resolved only here, so a skipped call keeps its arguments as passed for
            // the restart scope.
            if(modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if(enabledDefault != 0) {
                enabled = true;
            }
            if(vectorDefault != 0) {
                currentVector = null;
            }
            currentPainter = painterDefault != 0 ? null : painter;
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-404560933, dirty, -1, "com.telvolin.app.ui.component.ToggleCard (ToggleCard.kt:25)");
            }
            // f is 1.0 when enabled and 0.38 when not, and is handed to ToggleCardContent along
            // with the description.
            float f = enabled ? 1.0f : 0.38f;
            cardComposer.startReplaceableGroup(1319184163);
            // The click handler is rebuilt only when the enabled, onCheckedChange or checked group
            // holds the value written for a reported change, or when the slot is still
            // Composer.Companion.getEmpty().
            boolean invalid = ((dirty & 0x70000) == 0x20000) | ((dirty & 0x1C00) == 0x800) | ((dirty & 0x380) == 0x100);
            Object remembered = cardComposer.rememberedValue();
            if(invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ToggleLambda(enabled, checked, onCheckedChange);
                cardComposer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0)remembered;
            cardComposer.endReplaceableGroup();
            ComposableLambda descriptionContent = ComposableLambdaKt.composableLambda(cardComposer, -1564767963, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> { new ToggleCardContent(description, f).invoke(scope, c, 0); return Unit.INSTANCE; });
            // A final copy of enabled, which was reassigned above, so the lambda can capture it.
            final boolean on = enabled;
            ComposableLambda switchContent = ComposableLambdaKt.composableLambda(cardComposer, 487971604, true, (Function2<Composer, Integer, Unit>) (c, ch) -> { SwitchCardContentKt.SwitchCardContent(checked, on, c, 0); return Unit.INSTANCE; });
            // Shifting by 6 moves groups two places down: modifier's bits 13-15 land in 7-9
            // (0x380), enabled's in 10-12 (0x1C00) and vector's in 13-15 (0xE000), matching
            // SettingsCard's third, fourth and fifth arguments; dirty & 14 passes title's group
            // unchanged.
            int shifted = dirty >> 6;
            SettingsCardKtKt.SettingsCard(title, onClick, currentModifier, enabled, currentVector, currentPainter, (Function3) descriptionContent, (Function2) switchContent, cardComposer, 0xDC0000 | dirty & 14 | shifted & 0x380 | shifted & 0x1C00 | shifted & 0xE000, 0);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope receives a ToggleCardScope with the resolved modifier, enabled, vector
        // and painter plus the original changed and defaults, so a restart repeats this call.
        ScopeUpdateScope updateScope = cardComposer.endRestartGroup();
        if(updateScope != null) {
            updateScope.updateScope(new ToggleCardScope(title, description, checked, onCheckedChange, currentModifier, enabled, currentVector, currentPainter, changed, defaults));
        }
    }
}
