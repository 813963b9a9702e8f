/*
 * Install-state value with no fields of its own: every CopyingModule equals every other, and all
 * share one fixed hash code, which keeps equals and hashCode consistent.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class CopyingModule extends InstallState {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CopyingModule) && Intrinsics.areEqual("/data/adb/modules/telvolin", "/data/adb/modules/telvolin");
    }

    @Override
    public final int hashCode() {
        return -665316869;
    }

    @Override
    public final String toString() {
        return "CopyingModule(path=/data/adb/modules/telvolin)";
    }
}
