/*
 * Carries the binary name for the install state in which a binary is being copied; equality, hash
 * and text form depend only on that name.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class CopyingBinary extends BackendInstallState {
    public final String binary;

    public CopyingBinary(String str) {
        this.binary = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CopyingBinary)) {
            return false;
        }
        CopyingBinary copyingBinary = (CopyingBinary) obj;
        if (Intrinsics.areEqual(this.binary, copyingBinary.binary)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null binary makes this throw NullPointerException, while equals treats two null names
        // as equal.
        return this.binary.hashCode();
    }

    @Override
    public final String toString() {
        return "CopyingBinary(binary=" + this.binary + ")";
    }
}
