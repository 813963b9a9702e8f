/*
 * Immutable holder for four nullable strings (container, net, iface, bridge), with field-by-field
 * equals, a matching hashCode and a readable toString.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayErrors {
    public final String bridge;
    public final String container;
    public final String iface;
    public final String net;

    public GatewayErrors(String container, String net, String iface, String bridge) {
        this.container = container;
        this.net = net;
        this.iface = iface;
        this.bridge = bridge;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GatewayErrors)) {
            return false;
        }
        GatewayErrors gatewayErrors = (GatewayErrors) other;
        // Intrinsics.areEqual treats two nulls as equal, so instances with the same null fields
        // compare equal.
        return Intrinsics.areEqual(this.container, gatewayErrors.container) && Intrinsics.areEqual(this.net, gatewayErrors.net) && Intrinsics.areEqual(this.iface, gatewayErrors.iface) && Intrinsics.areEqual(this.bridge, gatewayErrors.bridge);
    }

    public final int hashCode() {
        String container = this.container;
        // Uses a 31-multiplier hash with null counting as 0. With all four fields null it gives
        // ((0*31+0)*31+0)*31+0 = 0, and equal objects always share a hash because the same fields
        // feed both methods.
        int hash = (container == null ? 0 : container.hashCode()) * 31;
        String net = this.net;
        int hash2 = (hash + (net == null ? 0 : net.hashCode())) * 31;
        String iface = this.iface;
        int hash3 = (hash2 + (iface == null ? 0 : iface.hashCode())) * 31;
        String bridge = this.bridge;
        return hash3 + (bridge != null ? bridge.hashCode() : 0);
    }

    public final String toString() {
        return "GatewayErrors(container=" + this.container + ", net=" + this.net + ", iface=" + this.iface + ", bridge=" + this.bridge + ")";
    }
}
