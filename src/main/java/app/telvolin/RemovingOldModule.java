/*
 * An InstallState subtype with no fields: any two instances compare equal, hashCode returns one
 * fixed constant, and toString reports the fixed path /data/adb/modules/telvolin.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class RemovingOldModule extends InstallState {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemovingOldModule)) {
            return false;
        }
        if (!Intrinsics.areEqual("/data/adb/modules/telvolin", "/data/adb/modules/telvolin")) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash agrees with equals, under which all instances are equal.
        return -665316869;
    }

    @Override
    public final String toString() {
        return "RemovingOldModule(path=/data/adb/modules/telvolin)";
    }
}
