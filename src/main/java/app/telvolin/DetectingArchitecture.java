/*
 * Carries the architecture string for the install state that detects the architecture; equality,
 * hash and text form depend only on that string.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class DetectingArchitecture extends BackendInstallState {
    public final String arch;

    public DetectingArchitecture(String str) {
        this.arch = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetectingArchitecture)) {
            return false;
        }
        DetectingArchitecture detectingArchitecture = (DetectingArchitecture) obj;
        if (Intrinsics.areEqual(this.arch, detectingArchitecture.arch)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null arch makes this throw NullPointerException, while equals treats two null values
        // as equal.
        return this.arch.hashCode();
    }

    @Override
    public final String toString() {
        return "DetectingArchitecture(arch=" + this.arch + ")";
    }
}
