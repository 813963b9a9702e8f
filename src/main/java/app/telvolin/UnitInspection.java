/*
 * Immutable result of inspecting one unit: a property map, lines of status text and a dependency
 * list, compared and hashed by all three.
 */
package app.telvolin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UnitInspection {
    public final Map properties;
    public final List statusText;
    public final List dependencies;

    /**
     * dependencies must be passed as an ArrayList, though the field is typed List.
     */
    public UnitInspection(Map map, List list, ArrayList arrayList) {
        this.properties = map;
        this.statusText = list;
        this.dependencies = arrayList;
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnitInspection)) {
            return false;
        }
        UnitInspection unitInspection = (UnitInspection) obj;
        return Intrinsics.areEqual(this.properties, unitInspection.properties) && Intrinsics.areEqual(this.statusText, unitInspection.statusText) && Intrinsics.areEqual(this.dependencies, unitInspection.dependencies);
    }

    public final int hashCode() {
        // Folds properties, statusText and dependencies with multiplier 31; all three must be
        // non-null.
        return this.dependencies.hashCode() + ((this.statusText.hashCode() + (this.properties.hashCode() * 31)) * 31);
    }

    public final java.lang.String toString() {
        return "UnitInspection(properties=" + this.properties + ", statusText=" + this.statusText + ", dependencies=" + this.dependencies + ")";
    }
}
