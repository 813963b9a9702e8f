/*
 * Carries the path for the install state in which directories are being created; equality, hash
 * and text form depend only on that path.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class CreatingDirectories extends BackendInstallState {
    public final String path;

    public CreatingDirectories(String str) {
        this.path = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatingDirectories)) {
            return false;
        }
        CreatingDirectories creatingDirectories = (CreatingDirectories) obj;
        if (Intrinsics.areEqual(this.path, creatingDirectories.path)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null path makes this throw NullPointerException, while equals treats two null paths as
        // equal.
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        return "CreatingDirectories(path=" + this.path + ")";
    }
}
