/*
 * Keeps a copy of every argument a SettingsRowCard call received, so the Compose runtime can rerun
 * that card alone when state it read changes. On each restart the runtime calls invoke with a
 * Composer.
 */
package app.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts SettingsRowCard with the arguments of its last run. */
final class SettingsRowCardRecompose implements Function2<Composer, Integer, Unit> {
    /**
     * These are the arguments of the last run, replayed unchanged on every restart.
     */
    private final String title, description, statusText;
    private final Function0 onClick;
    private final Modifier modifier;
    private final boolean enabled;
    private final ImageVector icon;
    private final Painter painter;
    /**
     * changed holds the caller's per-parameter change bits, and defaults marks arguments left at
     * their defaults. For example, 8 or 16 or 64 from the Kotlin call form marks the fourth, fifth
     * and seventh parameters: modifier, enabled and painter.
     */
    private final int changed, defaults;

    SettingsRowCardRecompose(String title, String description, Function0 onClick, Modifier modifier, boolean enabled, ImageVector icon, Painter painter, String statusText, int changed, int defaults) {
        this.title = title; this.description = description; this.onClick = onClick; this.modifier = modifier;
        this.enabled = enabled; this.icon = icon; this.painter = painter; this.statusText = statusText;
        this.changed = changed; this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Sets bit 0 of changed before the rerun so the card's body runs rather than being
        // skipped. updateChangedFlags then rewrites the stored per-parameter bits for this
        // restart.
        SettingsRowCardKt.SettingsRowCard(title, description, onClick, modifier, enabled, icon, painter, statusText, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
