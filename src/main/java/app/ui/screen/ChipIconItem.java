package app.ui.screen;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon item whose action is a u3.c_2, unlike the u3.a_2 in ImageIconItem.
 */
public final class ChipIconItem extends IconItem {

    public final u3.c_2 action;

    public ChipIconItem(int i, ImageVector imageVector, u3.c_2 action) {
        super(i, imageVector);
        this.action = action;
    }
}
