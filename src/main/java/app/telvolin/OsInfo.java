/*
 * Immutable snapshot of an operating system's identity fields (names, version, id, hostname,
 * address, uptime) plus optional CPU and RAM usage figures, all nullable. The short constructor
 * builds one without usage figures, and copy derives a new snapshot field by field under a bit
 * mask. equals, hashCode and toString all cover every one of the eleven fields.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class OsInfo {
    public final Double cpuUsage;
    public final String hostname;
    public final String id;
    public final String ipAddress;
    public final Long ramUsageMb;

    public final String prettyName;
    public final Double ramPercent;
    public final String uptime;

    public final String name;

    public final String version;
    public final String versionId;

    /**
     * Bit 0x80 of mask discards the uptime argument and stores null; other bits have no effect,
     * and the three usage fields always start null.
     */
    public OsInfo(String prettyName, String name, String version, String versionId, String id, String hostname, String ipAddress, String uptime, int mask) {
        this(prettyName, name, version, versionId, id, hostname, ipAddress, (mask & 128) != 0 ? null : uptime, null, null, null);
    }

    /**
     * Stores every argument as given; no field is checked or defaulted here, so any of them may be
     * null.
     */
    public OsInfo(String prettyName, String name, String version, String versionId, String id, String hostname, String ipAddress, String uptime, Double cpuUsage, Long ramUsageMb, Double ramPercent) {
        this.prettyName = prettyName;
        this.name = name;
        this.version = version;
        this.versionId = versionId;
        this.id = id;
        this.hostname = hostname;
        this.ipAddress = ipAddress;
        this.uptime = uptime;
        this.cpuUsage = cpuUsage;
        this.ramUsageMb = ramUsageMb;
        this.ramPercent = ramPercent;
    }

    /**
     * Each mask bit, from 0x1 for prettyName up to 0x400 for ramPercent in constructor order,
     * keeps the field from os when set and takes the argument when clear. version, versionId and
     * id have no argument, so a clear bit 0x4, 0x8 or 0x10 sets them to null. With mask 0x77F
     * every field is kept except uptime, which comes from the argument.
     */
    public static OsInfo copy(OsInfo os, String prettyName, String name, String hostname, String ipAddress, String uptime, Double cpuUsage, Long ramUsageMb, Double ramPercent, int mask) {
        return new OsInfo(
                (mask & 1) != 0 ? os.prettyName : prettyName,
                (mask & 2) != 0 ? os.name : name,
                (mask & 4) != 0 ? os.version : null,
                (mask & 8) != 0 ? os.versionId : null,
                (mask & 0x10) != 0 ? os.id : null,
                (mask & 0x20) != 0 ? os.hostname : hostname,
                (mask & 0x40) != 0 ? os.ipAddress : ipAddress,
                (mask & 0x80) != 0 ? os.uptime : uptime,
                (mask & 0x100) != 0 ? os.cpuUsage : cpuUsage,
                (mask & 0x200) != 0 ? os.ramUsageMb : ramUsageMb,
                (mask & 0x400) != 0 ? os.ramPercent : ramPercent);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OsInfo)) {
            return false;
        }
        OsInfo osInfo = (OsInfo) obj;
        // Fields are compared null-safely in constructor order; the first difference returns
        // false.
        if (!Intrinsics.areEqual(this.prettyName, osInfo.prettyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, osInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, osInfo.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionId, osInfo.versionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, osInfo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostname, osInfo.hostname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ipAddress, osInfo.ipAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uptime, osInfo.uptime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cpuUsage, osInfo.cpuUsage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ramUsageMb, osInfo.ramUsageMb)) {
            return false;
        }
        return Intrinsics.areEqual(this.ramPercent, osInfo.ramPercent);
    }

    @Override
    public final int hashCode() {
        // Null fields contribute 0, matching equals, which treats two nulls as equal.
        int hashCode = this.prettyName == null ? 0 : this.prettyName.hashCode();
        int hashCode2 = this.name == null ? 0 : this.name.hashCode();
        int hashCode3 = this.version == null ? 0 : this.version.hashCode();
        int hashCode4 = this.versionId == null ? 0 : this.versionId.hashCode();
        int hashCode5 = this.id == null ? 0 : this.id.hashCode();
        int hashCode6 = this.hostname == null ? 0 : this.hostname.hashCode();
        int hashCode7 = this.ipAddress == null ? 0 : this.ipAddress.hashCode();
        int hashCode8 = this.uptime != null ? this.uptime.hashCode() : 0;
        // A 31-multiplier fold over the eleven fields in constructor order: each step multiplies
        // the running value by 31 and adds the next field's hash, so reordering fields changes the
        // result.
        return ((((((hashCode8 + (((((((((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + hashCode6) * 31) + hashCode7) * 31)) * 31) + (this.cpuUsage == null ? 0 : this.cpuUsage.hashCode())) * 31) + (this.ramUsageMb == null ? 0 : this.ramUsageMb.hashCode())) * 31) + (this.ramPercent != null ? this.ramPercent.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label reads "OSInfo(" and every field follows as name=value, with a null field shown
        // as "null".
        StringBuilder sb = new StringBuilder("OSInfo(prettyName=");
        sb.append(this.prettyName);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", versionId=");
        sb.append(this.versionId);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", hostname=");
        sb.append(this.hostname);
        sb.append(", ipAddress=");
        sb.append(this.ipAddress);
        sb.append(", uptime=");
        sb.append(this.uptime);
        sb.append(", cpuUsage=");
        sb.append(this.cpuUsage);
        sb.append(", ramUsageMb=");
        sb.append(this.ramUsageMb);
        sb.append(", ramPercent=");
        sb.append(this.ramPercent);
        sb.append(")");
        return sb.toString();
    }
}
