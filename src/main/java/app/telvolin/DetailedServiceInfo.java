/*
 * Immutable record of one service: name, description, a ServiceStatus and flags for enabled,
 * running, masked and static, with value equality over all seven fields.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class DetailedServiceInfo {
    public final String name;
    public final String description;
    public final ServiceStatus status;
    public final boolean isEnabled;
    public final boolean isRunning;
    public final boolean isMasked;
    public final boolean isStatic;

    /**
     * Stores arguments as given; nothing ties status to the four flags.
     */
    public DetailedServiceInfo(java.lang.String name, java.lang.String description, ServiceStatus serviceStatus, boolean isEnabled, boolean isRunning, boolean isMasked, boolean isStatic) {
        this.name = name;
        this.description = description;
        this.status = serviceStatus;
        this.isEnabled = isEnabled;
        this.isRunning = isRunning;
        this.isMasked = isMasked;
        this.isStatic = isStatic;
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailedServiceInfo)) {
            return false;
        }
        DetailedServiceInfo detailedServiceInfo = (DetailedServiceInfo) obj;
        // status compares by identity, which is exact for enum constants.
        return Intrinsics.areEqual(this.name, detailedServiceInfo.name) && Intrinsics.areEqual(this.description, detailedServiceInfo.description) && this.status == detailedServiceInfo.status && this.isEnabled == detailedServiceInfo.isEnabled && this.isRunning == detailedServiceInfo.isRunning && this.isMasked == detailedServiceInfo.isMasked && this.isStatic == detailedServiceInfo.isStatic;
    }

    /**
     * Folds the fields in declaration order with multiplier 31; name, description and status must
     * be non-null. An enum's hash is Object's identity hash, so the value differs between runs and
     * should not be persisted.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.isStatic) + ((((this.status.hashCode() + (this.name.hashCode() * 31 + this.description.hashCode()) * 31) * 31 + Boolean.hashCode(this.isEnabled)) * 31 + Boolean.hashCode(this.isRunning)) * 31 + Boolean.hashCode(this.isMasked)) * 31;
    }

    public final java.lang.String toString() {
        return "ServiceInfo(name=" + this.name + ", description=" + this.description + ", status=" + this.status + ", isEnabled=" + this.isEnabled + ", isRunning=" + this.isRunning + ", isMasked=" + this.isMasked + ", isStatic=" + this.isStatic + ")";
    }
}
