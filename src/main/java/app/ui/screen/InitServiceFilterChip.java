/*
 * Immutable filter chip: an id, a label resource, an optional dot color, a resource for the empty
 * case and a predicate. equals, hashCode and toString cover the same five fields, so chips with
 * equal values and the same predicate object are interchangeable as map keys or list entries.
 */
package app.ui.screen;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InitServiceFilterChip {

    public final String id;

    public final int labelRes;

    public final Color dotColor;

    public final int emptyRes;

    /**
     * Compared through Intrinsics.areEqual, so a chip rebuilt with a new lambda instance may not
     * equal the old one.
     */
    public final Function1 predicate;

    public InitServiceFilterChip(String id, int labelRes, Color dotColor, int emptyRes, Function1 predicate) {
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
        return Intrinsics.areEqual(this.id, initServiceFilterChip.id) && this.labelRes == initServiceFilterChip.labelRes && Intrinsics.areEqual(this.dotColor, initServiceFilterChip.dotColor) && this.emptyRes == initServiceFilterChip.emptyRes && Intrinsics.areEqual(this.predicate, initServiceFilterChip.predicate);
    }

    @Override
    public final int hashCode() {
        // dotColor is the only field checked for null here; id and predicate are dereferenced
        // directly, so both must be non-null.
        int hash = ((this.id.hashCode() * 31) + Integer.hashCode(this.labelRes)) * 31;
        Color color = this.dotColor;
        return this.predicate.hashCode() + ((((hash + (color == null ? 0 : color.hashCode())) * 31) + Integer.hashCode(this.emptyRes)) * 31);
    }

    @Override
    public final String toString() {
        return "InitServiceFilterChip(id=" + this.id + ", labelRes=" + this.labelRes + ", dotColor=" + this.dotColor + ", emptyRes=" + this.emptyRes + ", predicate=" + this.predicate + ")";
    }
}
