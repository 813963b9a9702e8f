/*
 * Holds a source, a destination and a read-only flag as an immutable value, and its equality, hash
 * and text form all use exactly those three fields.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class BindMount {
    public final String source;
    public final String destination;
    public final boolean readOnly;

    public BindMount(String src, String dest, boolean ro) {
        source = src;
        destination = dest;
        readOnly = ro;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BindMount)) {
            return false;
        }
        BindMount cast = (BindMount) other;
        if (!Intrinsics.areEqual(source, cast.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(destination, cast.destination)) {
            return false;
        }
        if (readOnly != cast.readOnly) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, where readOnly contributes Boolean.hashCode (1231
        // for true, 1237 for false). For source "a", destination "b" and readOnly false this gives
        // (97*31+98)*31+1237 = 97492. Both strings must be non-null here.
        return (Boolean.hashCode(readOnly) +
                (source.hashCode() * 31 + destination.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BindMount(src=");
        sb.append(source);
        sb.append(", dest=");
        sb.append(destination);
        sb.append(", ro=");
        sb.append(readOnly);
        sb.append(")");
        return sb.toString();
    }
}
