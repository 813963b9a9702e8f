/*
 * Value type describing one candidate storage location: its path, filesystem type, usability
 * level, an optional reason and an optional free space in gigabytes. Equality and hashing cover
 * all five fields.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class StorageTarget {
    public final String path;
    public final String fsType;
    public final StorageSupport support;
    public final String reason;
    /**
     * Null when free space is unknown, as with the two-argument constructor.
     */
    public final Integer freeGB;

    /**
     * Shortcut for an unusable location: filesystem "unknown", support UNUSABLE, the second
     * argument as the reason, and no free-space figure.
     */
    public StorageTarget(String str, String str2) {
        this(str, "unknown", StorageSupport.UNUSABLE, str2, null);
    }

    public StorageTarget(String path, String fsType, StorageSupport support, String reason, Integer num) {
        this.path = path;
        this.fsType = fsType;
        this.support = support;
        this.reason = reason;
        this.freeGB = num;
    }

    public final Integer getFreeGB() {
        return this.freeGB;
    }

    public final String getFsType() {
        return this.fsType;
    }

    public final StorageSupport getSupport() {
        return this.support;
    }

    public final String getReason() {
        return this.reason;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageTarget)) {
            return false;
        }
        StorageTarget other = (StorageTarget) obj;
        if (!Intrinsics.areEqual(this.path, other.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fsType, other.fsType)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is exact.
        if (this.support != other.support) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, other.reason)) {
            return false;
        }
        return Intrinsics.areEqual(this.freeGB, other.freeGB);
    }

    @Override
    public int hashCode() {
        // path, fsType and support are hashed directly and must be non-null. reason and freeGB
        // each add 0 when null.
        int hashCode = ((((this.path.hashCode() * 31) + this.fsType.hashCode()) * 31) + this.support.hashCode()) * 31;
        String str = this.reason;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.freeGB;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // Lists every field and prints null for an absent reason or freeGB.
        return "StorageTarget(path=" + this.path + ", fsType=" + this.fsType + ", support=" + this.support + ", reason=" + this.reason + ", freeGB=" + this.freeGB + ")";
    }
}
