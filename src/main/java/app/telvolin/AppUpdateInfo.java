/*
 * Immutable pair of a version string and a release URL with value equality: two instances are
 * equal exactly when both strings match, and toString lists both fields.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateInfo {
    public final String version;
    public final String releaseUrl;

    public AppUpdateInfo(String version, String releaseUrl) {
        this.version = version;
        this.releaseUrl = releaseUrl;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUpdateInfo)) {
            return false;
        }
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        return Intrinsics.areEqual(this.version, appUpdateInfo.version) && Intrinsics.areEqual(this.releaseUrl, appUpdateInfo.releaseUrl);
    }

    public int hashCode() {
        // Computes version's hash times 31 plus releaseUrl's hash. Both fields are dereferenced,
        // so this needs non-null strings, while equals uses areEqual, which accepts nulls.
        return this.releaseUrl.hashCode() + (this.version.hashCode() * 31);
    }

    public String toString() {
        return "AppUpdateInfo(version=" + this.version + ", releaseUrl=" + this.releaseUrl + ")";
    }
}
