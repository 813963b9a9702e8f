/*
 * InitSystemState variant carrying one InitSystem, equal to another whenever both carry the same
 * enum constant.
 */
package app.ui.screen;

public final class InitSystemAvailable extends InitSystemState {
    public final InitSystem initSystem;

    public InitSystemAvailable(InitSystem initSystem) {
        // The value is not null-checked, and a null here makes hashCode throw
        // NullPointerException.
        this.initSystem = initSystem;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof InitSystemAvailable) && this.initSystem == ((InitSystemAvailable) other).initSystem;
    }

    @Override
    public final int hashCode() {
        return this.initSystem.hashCode();
    }

    @Override
    public final String toString() {
        return "Available(initSystem=" + this.initSystem + ")";
    }
}
