package app.telvolin;

import java.util.List;

/**
 * Process-wide OS info per container name, backed by preferences.
 */
public final class ContainerOsInfoManager {
    /**
     * Set by the prefetch coroutine and used when callers pass no context.
     */
    public static volatile android.content.Context context;
    public static final java.util.LinkedHashMap osInfoMap = new java.util.LinkedHashMap();
    public static final androidx.compose.runtime.MutableIntState infoVersion = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);

    // Looks in the memory cache first, then in the stored preferences
    public static app.telvolin.OsInfo getOsInfo(android.content.Context context2, java.lang.String name) {
        java.util.LinkedHashMap linkedHashMap = osInfoMap;
        app.telvolin.OsInfo osInfo = (app.telvolin.OsInfo) linkedHashMap.get(name);
        if (osInfo != null) {
            return osInfo;
        }
        // Falls back to the stored context. With neither, returns null without reading
        // preferences.
        if (context2 == null) {
            context2 = context;
        }
        if (context2 != null) {
            app.telvolin.OsInfo storedInfo = app.telvolin.TelvolinPrefs.getInstance(context2).getContainerOsInfo(name);
            if (storedInfo != null) {
                // Stored values are cached so later lookups skip preferences.
                linkedHashMap.put(name, storedInfo);
                return storedInfo;
            }
        }
        return null;
    }

    /**
     * Reads KEY=value lines. Unknown keys are ignored and a repeated key keeps its last value.
     * Lines are trimmed first.
     */
    public static final app.telvolin.OsInfo parseOsRelease(List list) {
        String prettyName = null;
        String name = null;
        String version = null;
        String versionId = null;
        String id = null;
        for (String line : (List<String>) list) {
            String string = kotlin.text.StringsKt.trim(line).toString();
            // Each key is tested with its '=', so NAME= does not catch PRETTY_NAME= and ID= does
            // not catch VERSION_ID=.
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

    /**
     * Strips one pair of double quotes, then one pair of single quotes. "Debian" becomes Debian.
     * Empty input or an empty result gives null.
     */
    public static java.lang.String unquoteValue(String value) {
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
