/*
 * Immutable record of four strings, container, net, iface and bridge, with field-wise equality,
 * hashing and toString.
 */
package app.ui.component;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayConfig {
    public final String bridge;
    public final String container;
    public final String iface;
    public final String net;

    /**
     * Arguments run container, net, iface, bridge, unlike the order in which the fields are
     * declared.
     */
    public GatewayConfig(String container, String net, String iface, String bridge) {
        this.container = container;
        this.net = net;
        this.iface = iface;
        this.bridge = bridge;
    }

    /**
     * Each set mask bit keeps config's own field in place of the argument: 1 container, 2 net, 4
     * iface, 8 bridge; mask 13 keeps all but net, which comes from the argument.
     */
    public static GatewayConfig copy$default(GatewayConfig config, String container, String net, String iface, String bridge, int mask) {
        if((mask & 1) != 0) {
            container = config.container;
        }
        if((mask & 2) != 0) {
            net = config.net;
        }
        if((mask & 4) != 0) {
            iface = config.iface;
        }
        if((mask & 8) != 0) {
            bridge = config.bridge;
        }
        return new GatewayConfig(container, net, iface, bridge);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof GatewayConfig)) {
            return false;
        }
        return Intrinsics.areEqual(this.container, ((GatewayConfig)other).container) ? Intrinsics.areEqual(this.net, ((GatewayConfig)other).net) && Intrinsics.areEqual(this.iface, ((GatewayConfig)other).iface) && Intrinsics.areEqual(this.bridge, ((GatewayConfig)other).bridge) : false;
    }

    @Override
    public int hashCode() {
        // Computes ((container*31 + net)*31 + iface)*31 + bridge with int overflow wrapping; all
        // four fields must be non-null.
        return this.bridge.hashCode() + (((((this.container.hashCode() * 0x1F) + this.net.hashCode()) * 0x1F) + this.iface.hashCode()) * 0x1F);
    }

    @Override
    public String toString() {
        return "GatewayConfig(container=" + this.container + ", net=" + this.net + ", iface=" + this.iface + ", bridge=" + this.bridge + ")";
    }
}
