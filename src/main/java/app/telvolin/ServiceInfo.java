/*
 * Immutable summary of one service: name, description, a ServiceStatusLite and whether it is
 * enabled and running, with value equality over all five fields.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceInfo {
    public final String name;
    public final String description;
    public final ServiceStatusLite status;
    public final boolean isEnabled;
    public final boolean isRunning;

    public ServiceInfo(String name, String description, ServiceStatusLite serviceStatusLite, boolean isEnabled, boolean isRunning) {
        this.name = name;
        this.description = description;
        this.status = serviceStatusLite;
        this.isEnabled = isEnabled;
        this.isRunning = isRunning;
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceInfo)) {
            return false;
        }
        ServiceInfo serviceInfo = (ServiceInfo) obj;
        // status compares by identity, which is exact for enum constants.
        return Intrinsics.areEqual(this.name, serviceInfo.name) && Intrinsics.areEqual(this.description, serviceInfo.description) && this.status == serviceInfo.status && this.isEnabled == serviceInfo.isEnabled && this.isRunning == serviceInfo.isRunning;
    }

    /**
     * Folds name, description, status, isEnabled and isRunning with multiplier 31; the first three
     * must be non-null, and the enum's identity hash makes the value differ between runs.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.isRunning) + ((((this.status.hashCode() + (((this.name.hashCode() * 31) + this.description.hashCode()) * 31)) * 31) + Boolean.hashCode(this.isEnabled)) * 31);
    }

    public final java.lang.String toString() {
        return "ServiceInfo(name=" + this.name + ", description=" + this.description + ", status=" + this.status + ", isEnabled=" + this.isEnabled + ", isRunning=" + this.isRunning + ")";
    }
}
