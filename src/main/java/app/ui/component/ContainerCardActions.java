/*
 * Bundles eleven no-argument callbacks for the actions of one container card into a single value.
 * It has field-by-field equality, hashing and a text form, so the whole set can be passed around
 * and compared as one object.
 */
package app.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerCardActions {
    public final Function0<Unit> onStart;
    public final Function0<Unit> onStop;
    public final Function0<Unit> onRestart;
    public final Function0<Unit> onEdit;
    public final Function0<Unit> onEnter;
    public final Function0<Unit> onUninstall;
    public final Function0<Unit> onMigrate;
    public final Function0<Unit> onResize;
    public final Function0<Unit> onExport;
    public final Function0<Unit> onToggleExpand;
    public final Function0<Unit> onShowLogs;

    /**
     * Stores each callback as given, with no null checks; a null here passes construction but
     * makes hashCode throw.
     */
    public ContainerCardActions(Function0<Unit> onStart, Function0<Unit> onStop, Function0<Unit> onRestart, Function0<Unit> onEdit, Function0<Unit> onEnter, Function0<Unit> onUninstall, Function0<Unit> onMigrate, Function0<Unit> onResize, Function0<Unit> onExport, Function0<Unit> onToggleExpand, Function0<Unit> onShowLogs) {
        this.onStart = onStart;
        this.onStop = onStop;
        this.onRestart = onRestart;
        this.onEdit = onEdit;
        this.onEnter = onEnter;
        this.onUninstall = onUninstall;
        this.onMigrate = onMigrate;
        this.onResize = onResize;
        this.onExport = onExport;
        this.onToggleExpand = onToggleExpand;
        this.onShowLogs = onShowLogs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContainerCardActions)) {
            return false;
        }
        ContainerCardActions containerCardActions = (ContainerCardActions) other;
        // Compares the callbacks in declared order and stops at the first pair that is not equal;
        // all eleven must match for true.
        if (!Intrinsics.areEqual(this.onStart, containerCardActions.onStart) || !Intrinsics.areEqual(this.onStop, containerCardActions.onStop) || !Intrinsics.areEqual(this.onRestart, containerCardActions.onRestart) || !Intrinsics.areEqual(this.onEdit, containerCardActions.onEdit) || !Intrinsics.areEqual(this.onEnter, containerCardActions.onEnter) || !Intrinsics.areEqual(this.onUninstall, containerCardActions.onUninstall) || !Intrinsics.areEqual(this.onMigrate, containerCardActions.onMigrate) || !Intrinsics.areEqual(this.onResize, containerCardActions.onResize) || !Intrinsics.areEqual(this.onExport, containerCardActions.onExport) || !Intrinsics.areEqual(this.onToggleExpand, containerCardActions.onToggleExpand) || !Intrinsics.areEqual(this.onShowLogs, containerCardActions.onShowLogs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the eleven hashes in declared order with multiplier 31, so order matters. With
        // only three field hashes a, b and c, the fold would be (a*31+b)*31+c, and swapping two
        // callbacks generally changes the result. Int overflow simply wraps around, which hashing
        // tolerates.
        return (((((((((((((((((((this.onStart.hashCode() * 31) + this.onStop.hashCode()) * 31) + this.onRestart.hashCode()) * 31) + this.onEdit.hashCode()) * 31) + this.onEnter.hashCode()) * 31) + this.onUninstall.hashCode()) * 31) + this.onMigrate.hashCode()) * 31) + this.onResize.hashCode()) * 31) + this.onExport.hashCode()) * 31) + this.onToggleExpand.hashCode()) * 31) + this.onShowLogs.hashCode();
    }

    @Override
    public final String toString() {
        // Uses each callback's own toString, so the text shows whatever those objects print.
        return "ContainerCardActions(onStart=" + this.onStart + ", onStop=" + this.onStop + ", onRestart=" + this.onRestart + ", onEdit=" + this.onEdit + ", onEnter=" + this.onEnter + ", onUninstall=" + this.onUninstall + ", onMigrate=" + this.onMigrate + ", onResize=" + this.onResize + ", onExport=" + this.onExport + ", onToggleExpand=" + this.onToggleExpand + ", onShowLogs=" + this.onShowLogs + ")";
    }
}
