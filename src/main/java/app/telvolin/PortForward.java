/*
 * Value type for one port mapping, holding the host port, an optional container port and the
 * protocol as strings. Equality and hashing cover all three fields, so mappings can be compared or
 * deduplicated.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class PortForward {
    public final String hostPort;
    public final String containerPort;
    public final String proto;

    public PortForward(String hostPort, String containerPort, String proto) {
        super();
        this.hostPort = hostPort;
        this.containerPort = containerPort;
        this.proto = proto;
    }

    /** "8080 → 80", or the host port alone when no container port is set. */
    public final String getDisplayString() {
        return this.containerPort != null ? this.hostPort + " → " + this.containerPort : this.hostPort;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PortForward)) {
            return false;
        }
        object = (PortForward)object;
        // Intrinsics.areEqual treats two nulls as equal, so two mappings without a container port
        // match when their other fields match.
        if (!Intrinsics.areEqual(this.hostPort, ((PortForward)object).hostPort)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.containerPort, ((PortForward)object).containerPort)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.proto, ((PortForward)object).proto)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // hostPort and proto are dereferenced without checks and must be non-null. A null
        // containerPort contributes 0, giving (h*31 + 0)*31 + p.
        int n = this.hostPort.hashCode();
        int n2 = this.containerPort == null ? 0 : this.containerPort.hashCode();
        int n3 = this.proto.hashCode();
        return (n * 31 + n2) * 31 + n3;
    }

    @Override
    public String toString() {
        return "PortForward(hostPort=" + this.hostPort + ", containerPort=" + this.containerPort + ", proto=" + this.proto + ")";
    }
}
