/*
 * Install-state value carrying one path; two instances are equal exactly when their paths are
 * equal, and the hash code is the path's own hash.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class ExtractingAssets extends InstallState {
    public final String path;

    public ExtractingAssets(String path) {
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ExtractingAssets) && Intrinsics.areEqual(this.path, ((ExtractingAssets) obj).path);
    }

    @Override
    public final int hashCode() {
        // path must be non-null here, since its hashCode is called directly.
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ExtractingAssets(path=").append(this.path).append(")").toString();
    }
}
