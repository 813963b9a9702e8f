package app.ui.screen;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageIconItem extends IconItem {

    public final u3.a_2 action;

    /**
     * Accepts only a MenuItemAction, though the field is typed u3.a_2.
     */
    public ImageIconItem(int i, ImageVector imageVector, MenuItemAction action) {
        super(i, imageVector);
        this.action = action;
    }
}
