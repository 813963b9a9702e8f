/*
 * Immutable row model for one service: name, description, four state flags, a status, three action
 * callbacks and a menu list. The constructor takes the callbacks as Object and casts them to
 * Function1, so a non-function value fails with ClassCastException when the row is built. equals,
 * hashCode and toString cover all eleven fields in the same order.
 */
package app.ui.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InitServiceRow {

    public final String name;

    public final String description;

    public final boolean isRunning;

    public final boolean isEnabled;

    public final boolean isMasked;
    public final boolean isStatic;

    public final ServiceStatus status;

    public final Function1 startStop;
    public final Function1 enableDisable;

    /**
     * May be null: hashCode maps a null unmask to 0, while startStop and enableDisable are
     * dereferenced there and must be non-null.
     */
    public final Function1 unmask;

    /**
     * Stored by reference and compared with the list's own equals, so later changes to the list
     * show up in equals and hashCode.
     */
    public final List menu;

    /**
     * unmask takes the action UnmaskUnitCoroutine builds.
     */
    public InitServiceRow(String name, String description, boolean isRunning, boolean isEnabled, boolean isMasked, boolean isStatic, ServiceStatus status, Object startStop, Object enableDisable, Object unmask, List menu) {
        this.name = name;
        this.description = description;
        this.isRunning = isRunning;
        this.isEnabled = isEnabled;
        this.isMasked = isMasked;
        this.isStatic = isStatic;
        this.status = status;
        this.startStop = (Function1) startStop;
        this.enableDisable = (Function1) enableDisable;
        this.unmask = (Function1) unmask;
        this.menu = menu;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitServiceRow)) {
            return false;
        }
        InitServiceRow initServiceRow = (InitServiceRow) obj;
        // status is compared with ==, by reference, while the other object fields go through
        // Intrinsics.areEqual.
        return Intrinsics.areEqual(this.name, initServiceRow.name) && Intrinsics.areEqual(this.description, initServiceRow.description) && this.isRunning == initServiceRow.isRunning && this.isEnabled == initServiceRow.isEnabled && this.isMasked == initServiceRow.isMasked && this.isStatic == initServiceRow.isStatic && this.status == initServiceRow.status && Intrinsics.areEqual(this.startStop, initServiceRow.startStop) && Intrinsics.areEqual(this.enableDisable, initServiceRow.enableDisable) && Intrinsics.areEqual(this.unmask, initServiceRow.unmask) && Intrinsics.areEqual(this.menu, initServiceRow.menu);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over every field in declaration order. name, description, status,
        // startStop, enableDisable and menu are dereferenced without a check and must be non-null.
        // Booleans add Boolean.hashCode, 1231 for true and 1237 for false, so flipping isRunning
        // from true to false raises the term added at that step by 6 before the later
        // multiplications.
        int hash = ((this.name.hashCode() * 31) + this.description.hashCode()) * 31;
        hash = (hash + Boolean.hashCode(this.isRunning)) * 31;
        hash = (hash + Boolean.hashCode(this.isEnabled)) * 31;
        hash = (hash + Boolean.hashCode(this.isMasked)) * 31;
        hash = (hash + Boolean.hashCode(this.isStatic)) * 31;
        hash = (this.status.hashCode() + hash) * 31;
        hash = (this.startStop.hashCode() + hash) * 31;
        hash = (this.enableDisable.hashCode() + hash) * 31;
        Function1 unmask = this.unmask;
        hash = (hash + (unmask == null ? 0 : unmask.hashCode())) * 31;
        return this.menu.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "InitServiceRow(name=" + this.name + ", description=" + this.description + ", isRunning=" + this.isRunning + ", isEnabled=" + this.isEnabled + ", isMasked=" + this.isMasked + ", isStatic=" + this.isStatic + ", status=" + this.status + ", startStop=" + this.startStop + ", enableDisable=" + this.enableDisable + ", unmask=" + this.unmask + ", menu=" + this.menu + ")";
    }
}
