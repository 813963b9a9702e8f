/*
 * Holds a loaded list of repository entries as one variant of DownloadItemSource, and compares,
 * hashes and prints it by that list alone.
 */
package app.telvolin;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AssetsLoaded extends DownloadItemSource {
    public final List<RepoEntry> assets;

    public AssetsLoaded(List<RepoEntry> list) {
        this.assets = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AssetsLoaded)) {
            return false;
        }
        AssetsLoaded assetsLoaded = (AssetsLoaded) obj;
        if (Intrinsics.areEqual(this.assets, assetsLoaded.assets)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Instances with equal lists give equal hashes; a null list makes this throw
        // NullPointerException, while equals accepts two null lists as equal.
        return this.assets.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(assets=" + this.assets + ")";
    }
}
