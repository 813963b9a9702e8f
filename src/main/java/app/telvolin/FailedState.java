package app.telvolin;

import a.b_2;

public final class FailedState extends InstallState {

    public final String reason;

    public FailedState(String reason) {
        this.reason = reason;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FailedState) && m3.h_2.t(this.reason, ((FailedState) obj).reason);
    }

    /**
     * reason must be non-null, since hashCode calls it directly. equals compares only this field.
     */
    public int hashCode() {
        return this.reason.hashCode();
    }

    public String toString() {
        return b_2.r(new StringBuilder("Failed(reason="), this.reason, ")");
    }
}
