package app.ui.screen;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;

public final class ImageIconItem extends IconItem {

    public final Function0 action;

    /**
     * Accepts only a MenuItemAction, though the field is typed Function0.
     */
    public ImageIconItem(int i, ImageVector imageVector, MenuItemAction action) {
        super(i, imageVector);
        this.action = action;
    }
}
