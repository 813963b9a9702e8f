/*
 * Install state recording why something failed. Instances with equal reason strings are equal and
 * share that string's hash, so hashCode needs a non-null reason.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class FailedState extends InstallState {

    public final String reason;

    public FailedState(String reason) {
        this.reason = reason;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FailedState) && Intrinsics.areEqual(this.reason, ((FailedState) obj).reason);
    }

    public int hashCode() {
        return this.reason.hashCode();
    }

    public String toString() {
        return new StringBuilder("Failed(reason=").append(this.reason).append(")").toString();
    }
}
