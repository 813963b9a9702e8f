package app.ui.screen;

import java.util.List;

public final class ReadyState extends ServiceStatus {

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
        return m3.h_2.t(this.rows, ((ReadyState) obj).rows);
    }

    @Override
    public final int hashCode() {
        // Uses only rows, like equals, so rows must not be null or this throws.
        return this.rows.hashCode();
    }

    @Override
    public final String toString() {
        return "Ready(rows=" + this.rows + ")";
    }
}
