/*
 * Holds the last DiskUsage read per path; writers lock the map itself.
 */
package app.telvolin;

import java.util.HashMap;

public abstract class DiskUsageCache {
    public static final HashMap entries;

    static {
        entries = new HashMap();
    }
}
