package app.ui.screen;

import androidx.compose.ui.graphics.Color;

import util.ComposeNodeHelper;

/**
 * One filter chip: its id, label resource, optional dot color, empty-list resource and predicate.
 */
public final class InitServiceFilterChip {

    public final String id;

    public final int labelRes;

    /**
     * May be null. hashCode counts a null color as 0.
     */
    public final Color dotColor;

    public final int emptyRes;

    public final u3.c_2 predicate;

    public InitServiceFilterChip(String id, int labelRes, Color dotColor, int emptyRes, u3.c_2 predicate) {
        this.id = id;
        this.labelRes = labelRes;
        this.dotColor = dotColor;
        this.emptyRes = emptyRes;
        this.predicate = predicate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitServiceFilterChip)) {
            return false;
        }
        InitServiceFilterChip initServiceFilterChip = (InitServiceFilterChip) obj;
        return m3.h_2.t(this.id, initServiceFilterChip.id) && this.labelRes == initServiceFilterChip.labelRes && m3.h_2.t(this.dotColor, initServiceFilterChip.dotColor) && this.emptyRes == initServiceFilterChip.emptyRes && m3.h_2.t(this.predicate, initServiceFilterChip.predicate);
    }

    @Override
    public final int hashCode() {
        // Folds id, labelRes, dotColor and emptyRes in field order, passing 31 at each step, then
        // adds the predicate hash. equals compares the same five fields.
        int hash = ComposeNodeHelper.combineInt(this.labelRes, this.id.hashCode() * 31, 31);
        Color color = this.dotColor;
        return this.predicate.hashCode() + ComposeNodeHelper.combineInt(this.emptyRes, (hash + (color == null ? 0 : Color.hashCode_impl(color.unbox_impl()))) * 31, 31);
    }

    @Override
    public final String toString() {
        return "InitServiceFilterChip(id=" + this.id + ", labelRes=" + this.labelRes + ", dotColor=" + this.dotColor + ", emptyRes=" + this.emptyRes + ", predicate=" + this.predicate + ")";
    }
}
