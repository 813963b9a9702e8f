/*
 * InstallState with no fields of its own; all instances are equal and print the fixed module path.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class Verifying extends InstallState {

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Verifying)) {
            return false;
        }
        // The module path is fixed, so every instance compares equal
        if (!Intrinsics.areEqual("/data/adb/modules/telvolin", "/data/adb/modules/telvolin")) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Same constant as SettingPermissions, but equals checks the type first, so the two never
        // compare equal.
        return -665316869;
    }

    public final java.lang.String toString() {
        return "Verifying(path=/data/adb/modules/telvolin)";
    }
}
