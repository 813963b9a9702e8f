package app.ui.component;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Draws title as a bold heading in the theme's primary colour and titleSmall style.
 */
public abstract class SectionHeaderKt {
    public static final void SectionHeader(String title, Modifier modifier, Composer composer, int i, int i2) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1381200198);
        int i3;
        // i gives each parameter a three-bit slot above bit 0: title uses mask 14, modifier 112. 2
        // means unchanged and 4 changed; a defaulted parameter is marked 6 and never compared.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = i | (composerStartRestartGroup.changed(title) ? 4 : 2);
        } else {
            i3 = i;
        }
        // Bit 1 of i2 marks the modifier as defaulted
        int i4 = i2 & 2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            if (composerStartRestartGroup.changed(modifier)) {
                i3 |= 32;
            } else {
                i3 |= 16;
            }
        }
        int i6 = i3;
        // Skips only when bit 0 is clear and both slots read unchanged: 91 masks the checked bits,
        // and 18 is 2 for title plus 16 for modifier.
        if ((i6 & 91) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (i4 != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1381200198, i6, -1, "com.telvolin.app.ui.component.SectionHeader (SectionHeader.kt:17)");
            }
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i7 = MaterialTheme.$stable;
            int i8 = i6 & 14;
            // Title and modifier flags pass straight through because they are Text's first two
            // parameters. 196608 flags the fixed bold weight's slot, and 65496 leaves every
            // argument except text, modifier, color and weight to Text's defaults.
            TextKt.Text__4IGK_g(title, modifier, materialTheme.getColorScheme(composerStartRestartGroup, i7).getPrimary_0d7_KjU(), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, materialTheme.getTypography(composerStartRestartGroup, i7).getTitleSmall(), composerStartRestartGroup, (i8 | 196608) | (i6 & 112), 0, 65496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart lambda gets the caller's original flags, so defaults are applied again
            // on every rerun.
            scopeUpdateScopeEndRestartGroup.updateScope(new InstallState(title, modifier, i, i2, 0));
        }
    }
}
