/*
 * Holds one ToggleCard call's arguments and bit masks so the Compose runtime can run that same
 * call again, each time with the Composer it passes in.
 */
package app.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts ToggleCard with the arguments of its last run. */
final class ToggleCardScope implements Function2<Composer, Integer, Unit> {
    private final String title, description;
    private final boolean checked, enabled;
    private final Function1 onCheckedChange;
    private final Modifier modifier;
    private final ImageVector vector;
    private final Painter painter;
    /**
     * changed and defaults are the bit masks of the stored call; invoke passes defaults as is and
     * sets the low bit of changed.
     */
    private final int changed, defaults;

    ToggleCardScope(String title, String description, boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, ImageVector vector, Painter painter, int changed, int defaults) {
        this.title = title; this.description = description; this.checked = checked; this.onCheckedChange = onCheckedChange;
        this.modifier = modifier; this.enabled = enabled; this.vector = vector; this.painter = painter;
        this.changed = changed; this.defaults = defaults;
    }

    /**
     * The Integer the runtime passes is ignored, since the masks come from the stored call.
     */
    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // updateChangedFlags adjusts the stored mask before ToggleCard reads it.
        ToggleCardKt.ToggleCard(title, description, checked, onCheckedChange, modifier, enabled, vector, painter, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
