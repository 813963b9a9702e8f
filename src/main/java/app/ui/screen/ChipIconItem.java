package app.ui.screen;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Icon item whose action is a Function1, unlike the Function0 in ImageIconItem.
 */
public final class ChipIconItem extends IconItem {

    public final Function1 action;

    public ChipIconItem(int i, ImageVector imageVector, Object action) {
        super(i, imageVector);
        this.action = (Function1) action;
    }
}
