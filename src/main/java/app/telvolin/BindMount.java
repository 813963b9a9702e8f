package app.telvolin;

import androidx.compose.foundation.text.modifiers.a_2;

/**
 * Pair of paths plus a read-only flag; two mounts are equal only when source, destination and flag
 * all match.
 */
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
        if (!m3.h_2.t(source, cast.source)) {
            return false;
        }
        if (!m3.h_2.t(destination, cast.destination)) {
            return false;
        }
        if (readOnly != cast.readOnly) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash covers the same three fields as equals; source must be non-null because its
        // hashCode is called directly.
        return (Boolean.hashCode(readOnly) +
                a_2.f(destination, source.hashCode() * 31, 31));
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
