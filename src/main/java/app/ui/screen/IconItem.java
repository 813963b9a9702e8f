/*
 * Base for icon menu entries, pairing a label resource id with an ImageVector; subclasses add the
 * action.
 */
package app.ui.screen;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class IconItem {

    public final int labelRes;

    public final ImageVector icon;

    public IconItem(int labelRes, ImageVector icon) {
        this.labelRes = labelRes;
        this.icon = icon;
    }
}
