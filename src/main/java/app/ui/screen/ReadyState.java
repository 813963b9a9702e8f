/*
 * LoadState variant carrying the loaded rows list. equals and hashCode depend only on that list,
 * so two ReadyState objects with equal rows compare equal; toString prints Ready(rows=...).
 */
package app.ui.screen;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReadyState extends LoadState {

    public final List rows;

    public ReadyState(List rows) {
        this.rows = rows;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        return Intrinsics.areEqual(this.rows, ((ReadyState) obj).rows);
    }

    @Override
    public final int hashCode() {
        return this.rows.hashCode();
    }

    @Override
    public final String toString() {
        return "Ready(rows=" + this.rows + ")";
    }
}
