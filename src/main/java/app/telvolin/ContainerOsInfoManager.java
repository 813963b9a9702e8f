/*
 * Keeps per-container OS details and live stats for containers run through the telvolin binary.
 * Release fields live in osInfoMap, filled from stored preferences by getOsInfo or from a shell
 * read by PrefetchContainerInfo, which also sets the shared context and bumps infoVersion.
 * getContainerOsInfo runs one script inside a running container, parses hostname, address, uptime,
 * memory and CPU lines, and builds its result from the stored record and those values. CPU use
 * needs two calls for the same name, as it is the difference from the totals kept in cpuTicks.
 */
package app.telvolin;

import java.util.List;

public final class ContainerOsInfoManager {
    /**
     * Application context recorded by PrefetchContainerInfo; getOsInfo falls back to it when
     * passed a null context.
     */
    public static volatile android.content.Context context;
    /**
     * Container name to OsInfo; every access here synchronizes on the map itself.
     */
    public static final java.util.LinkedHashMap osInfoMap = new java.util.LinkedHashMap();
    /**
     * Incremented after each successful prefetch so readers of this state see that the stored info
     * changed.
     */
    public static final androidx.compose.runtime.MutableIntState infoVersion = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);

    // Looks in the memory cache first, then in the stored preferences
    public static app.telvolin.OsInfo getOsInfo(android.content.Context context2, java.lang.String name) {
        java.util.LinkedHashMap linkedHashMap = osInfoMap;
        app.telvolin.OsInfo osInfo;
        synchronized (linkedHashMap) {
            osInfo = (app.telvolin.OsInfo) linkedHashMap.get(name);
        }
        // A memory hit returns without touching preferences.
        if (osInfo != null) {
            return osInfo;
        }
        if (context2 == null) {
            context2 = context;
        }
        if (context2 != null) {
            app.telvolin.OsInfo storedInfo = app.telvolin.TelvolinPrefs.getInstance(context2).getContainerOsInfo(name);
            if (storedInfo != null) {
                // Caches the stored record so later lookups skip preferences; null is returned
                // when neither source has the name.
                synchronized (linkedHashMap) {
                    linkedHashMap.put(name, storedInfo);
                }
                return storedInfo;
            }
        }
        return null;
    }

    /** Runs PrefetchContainerInfo for the named container; it blocks, so callers run it off the main thread. */
    public static void prefetchOsInfo(android.content.Context context, java.lang.String name) {
        // Calls invokeSuspend directly instead of launching, so the shell read blocks the caller's
        // thread.
        new app.telvolin.PrefetchContainerInfo(context, name, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // The last "cpu" line totals read per container, {all, idle}: CPU use is taken between two reads.
    static final java.util.Map<String, long[]> cpuTicks = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The stored OS info of a running container with what is read inside it now: hostname, IPv4
     * address, uptime (since its pid 1 started), memory in use and CPU use since the previous call
     * (none on the first).
     */
    public static app.telvolin.OsInfo getContainerOsInfo(android.content.Context context, java.lang.String name) {
        // Each command prints lines that one branch of the loop below recognises; field 22 of
        // /proc/1/stat is pid 1's start time.
        String script = "echo \"host=$(hostname 2>/dev/null || cat /etc/hostname)\"; echo \"up=$(cut -d' ' -f1 /proc/uptime) $(cut -d' ' -f22 /proc/1/stat)\";"
                + " grep -E '^(MemTotal|MemAvailable):' /proc/meminfo; head -n 1 /proc/stat; ip -4 -o addr show scope global 2>/dev/null";
        com.topjohnwu.superuser.Shell.Result result = com.topjohnwu.superuser.Shell.cmd(app.telvolin.DS.BINARY_PATH + " --name=" + app.telvolin.ShellEscape.singleQuoted(name) + " run " + app.telvolin.ShellEscape.singleQuoted(script)).exec();
        String hostname = null, ipAddress = null, uptime = null;
        Long ramUsageMb = null;
        Double ramPercent = null, cpuUsage = null;
        long memTotal = 0;
        // A number that fails to parse throws out of this method, as nothing here catches it; a
        // missing line just leaves its value null.
        for (String line : result.getOut()) {
            String[] f = line.trim().split("\\s+");
            if (line.startsWith("host=")) {
                // An empty host= line leaves hostname null.
                hostname = line.length() > 5 ? line.substring(5) : null;
            } else if (line.startsWith("up=") && f.length == 2) {
                // /proc/uptime seconds minus pid 1's start, which /proc/<pid>/stat gives in 1/100 s.
                uptime = formatUptime((long) Double.parseDouble(f[0].substring(3)) - Long.parseLong(f[1]) / 100);
            } else if (f[0].equals("MemTotal:")) {
                // MemTotal must be seen before MemAvailable, which the order of /proc/meminfo
                // gives; both values are in kB.
                memTotal = Long.parseLong(f[1]);
            } else if (f[0].equals("MemAvailable:") && memTotal > 0) {
                // Example: MemTotal 8000000 and MemAvailable 6000000 give 2000000 kB used, which
                // is 1953 MB and 25.0 percent.
                long used = memTotal - Long.parseLong(f[1]);
                ramUsageMb = used / 1024;
                ramPercent = used * 100.0 / memTotal;
            } else if (f[0].equals("cpu") && f.length > 8) {
                // Sums the first eight counters of the cpu line; idle plus iowait, fields 4 and 5,
                // count as idle time.
                long all = 0;
                for (int i = 1; i <= 8; i++) {
                    all += Long.parseLong(f[i]);
                }
                long idle = Long.parseLong(f[4]) + Long.parseLong(f[5]);
                // put hands back the previous pair, so the first call for a name yields no CPU
                // value.
                long[] last = cpuTicks.put(name, new long[]{all, idle});
                // Requiring the total to grow avoids a division by zero; {1000, 800} then {1200,
                // 950} gives 100 × (1 − 150/200) = 25 percent.
                if (last != null && all > last[0]) {
                    cpuUsage = 100.0 * (1 - (double) (idle - last[1]) / (all - last[0]));
                }
            } else if (ipAddress == null && f.length > 3 && f[2].equals("inet")) {
                ipAddress = f[3].split("/")[0];
            }
        }
        app.telvolin.OsInfo stored = getOsInfo(context, name);
        // With no stored record the live values are built onto an empty OsInfo.
        if (stored == null) {
            stored = new app.telvolin.OsInfo(null, null, null, null, null, null, null, null, 1792);
        }
        return app.telvolin.OsInfo.copy(stored, null, null, hostname, ipAddress, uptime, cpuUsage, ramUsageMb, ramPercent, 0x1F);
    }

    // 93784 seconds gives "1d 2h 3m"; under a minute, "42s".
    static String formatUptime(long seconds) {
        // Uptime example: /proc/uptime 5000.37 and a pid 1 start of 1200 give 5000 − 12 = 4988
        // seconds, which formats as 1h 23m.
        StringBuilder text = new StringBuilder();
        if (seconds >= 86400) text.append(seconds / 86400).append("d ");
        if (seconds >= 3600) text.append(seconds / 3600 % 24).append("h ");
        if (seconds >= 60) text.append(seconds / 60 % 60).append("m");
        // Lower units show as zero when present: 3600 gives 1h 0m.
        return seconds < 60 ? seconds + "s" : text.toString().trim();
    }

    /**
     * Reads os-release KEY=value lines; a repeated key keeps its last value, and keys such as
     * ID_LIKE or VERSION_CODENAME match no prefix and are skipped.
     */
    public static final app.telvolin.OsInfo parseOsRelease(List list) {
        String prettyName = null;
        String name = null;
        String version = null;
        String versionId = null;
        String id = null;
        for (String line : (List<String>) list) {
            String string = kotlin.text.StringsKt.trim(line).toString();
            if (kotlin.text.StringsKt.startsWith(string, "PRETTY_NAME=", false)) {
                prettyName = unquoteValue(kotlin.text.StringsKt.substringAfter(string, "=", string));
            } else if (kotlin.text.StringsKt.startsWith(string, "NAME=", false)) {
                name = unquoteValue(kotlin.text.StringsKt.substringAfter(string, "=", string));
            } else if (kotlin.text.StringsKt.startsWith(string, "VERSION=", false)) {
                version = unquoteValue(kotlin.text.StringsKt.substringAfter(string, "=", string));
            } else if (kotlin.text.StringsKt.startsWith(string, "VERSION_ID=", false)) {
                versionId = unquoteValue(kotlin.text.StringsKt.substringAfter(string, "=", string));
            } else if (kotlin.text.StringsKt.startsWith(string, "ID=", false)) {
                id = unquoteValue(kotlin.text.StringsKt.substringAfter(string, "=", string));
            }
        }
        return new app.telvolin.OsInfo(prettyName, name, version, versionId, id, null, null, null, 1792);
    }

    public static java.lang.String unquoteValue(String value) {
        // Empty input gives null; otherwise one pair of double quotes, then one pair of single
        // quotes, is stripped, so "Ubuntu 22.04" gives Ubuntu 22.04 and "" gives null.
        if (value.length() == 0) {
            return null;
        }
        String string = kotlin.text.StringsKt.trim(value).toString();
        if (kotlin.text.StringsKt.startsWith(string, "\"", false) && string.endsWith("\"")) {
            string = string.substring(1, string.length() - 1);
        }
        if (kotlin.text.StringsKt.startsWith(string, "'", false) && string.endsWith("'")) {
            string = string.substring(1, string.length() - 1);
        }
        if (string.length() <= 0) {
            return null;
        }
        return string;
    }
}
