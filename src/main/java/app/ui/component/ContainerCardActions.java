package app.ui.component;

/**
 * Groups the eleven callbacks a container card needs. Equality compares every callback. Callbacks
 * without their own equals match only when the same instances are reused, so a fresh lambda for
 * any one makes the whole object unequal.
 */
public final class ContainerCardActions {
    public final u3.a_2 onStart;
    public final u3.a_2 onStop;
    public final u3.a_2 onRestart;
    public final u3.a_2 onEdit;
    public final u3.a_2 onEnter;
    public final u3.a_2 onUninstall;
    public final u3.a_2 onMigrate;
    public final u3.a_2 onResize;
    public final u3.a_2 onExport;
    public final u3.a_2 onToggleExpand;
    public final u3.a_2 onShowLogs;

    public ContainerCardActions(u3.a_2 onStart, u3.a_2 onStop, u3.a_2 onRestart, u3.a_2 onEdit, u3.a_2 onEnter, u3.a_2 onUninstall, u3.a_2 onMigrate, u3.a_2 onResize, u3.a_2 onExport, u3.a_2 onToggleExpand, u3.a_2 onShowLogs) {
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
        if (!m3.h_2.t(this.onStart, containerCardActions.onStart) || !m3.h_2.t(this.onStop, containerCardActions.onStop) || !m3.h_2.t(this.onRestart, containerCardActions.onRestart) || !m3.h_2.t(this.onEdit, containerCardActions.onEdit) || !m3.h_2.t(this.onEnter, containerCardActions.onEnter) || !m3.h_2.t(this.onUninstall, containerCardActions.onUninstall) || !m3.h_2.t(this.onMigrate, containerCardActions.onMigrate) || !m3.h_2.t(this.onResize, containerCardActions.onResize) || !m3.h_2.t(this.onExport, containerCardActions.onExport) || !m3.h_2.t(this.onToggleExpand, containerCardActions.onToggleExpand) || !m3.h_2.t(this.onShowLogs, containerCardActions.onShowLogs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every callback must be non-null, or hashing throws NullPointerException. Fields are
        // combined with the 31 multiplier in declaration order.
        return (((((((((((((((((((this.onStart.hashCode() * 31) + this.onStop.hashCode()) * 31) + this.onRestart.hashCode()) * 31) + this.onEdit.hashCode()) * 31) + this.onEnter.hashCode()) * 31) + this.onUninstall.hashCode()) * 31) + this.onMigrate.hashCode()) * 31) + this.onResize.hashCode()) * 31) + this.onExport.hashCode()) * 31) + this.onToggleExpand.hashCode()) * 31) + this.onShowLogs.hashCode();
    }

    @Override
    public final String toString() {
        return "ContainerCardActions(onStart=" + this.onStart + ", onStop=" + this.onStop + ", onRestart=" + this.onRestart + ", onEdit=" + this.onEdit + ", onEnter=" + this.onEnter + ", onUninstall=" + this.onUninstall + ", onMigrate=" + this.onMigrate + ", onResize=" + this.onResize + ", onExport=" + this.onExport + ", onToggleExpand=" + this.onToggleExpand + ", onShowLogs=" + this.onShowLogs + ")";
    }
}
