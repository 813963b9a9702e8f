/*
 * Immutable pair of byte counts for one path, compared and hashed by both values. DiskUsageLoader
 * fills usedBytes from allocated 512-byte blocks and totalBytes from the apparent size, so used
 * can be above or below total.
 */
package app.telvolin;

public final class DiskUsage {
    public final long usedBytes;
    public final long totalBytes;

    public DiskUsage(long usedBytes, long totalBytes) {
        this.usedBytes = usedBytes;
        this.totalBytes = totalBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiskUsage)) {
            return false;
        }
        DiskUsage diskUsage = (DiskUsage) obj;
        return this.usedBytes == diskUsage.usedBytes && this.totalBytes == diskUsage.totalBytes;
    }

    /**
     * Combines usedBytes then totalBytes with multiplier 31.
     */
    public final int hashCode() {
        int usedHash = Long.hashCode(this.usedBytes);
        return Long.hashCode(this.totalBytes) + (usedHash * 31);
    }

    public final String toString() {
        return "DiskUsage(usedBytes=" + this.usedBytes + ", totalBytes=" + this.totalBytes + ")";
    }
}
