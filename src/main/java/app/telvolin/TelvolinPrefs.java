/*
 * Persists app state in the private SharedPreferences file and builds the boolean flows once in
 * the constructor. Simple setters write with apply(), while removing a container log and saving OS
 * info use commit(), which writes synchronously. Per-container values sit under keys made of a
 * prefix plus the container name. saveContainers records the current names so its next call can
 * drop the configs of containers that are gone. Custom repos round-trip as a JSON array, and OS
 * info as a '|'-joined string of eight fields.
 */
package app.telvolin;

import android.content.Context;
import android.content.SharedPreferences;

import com.topjohnwu.superuser.Shell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Wraps the "telvolin_prefs" file, which holds backend state, flags, custom repos and
 * per-container caches. Three boolean flags are also exposed as flows.
 */
public final class TelvolinPrefs {
    /**
     * Volatile, so a value set on one thread is seen by others. This class never assigns it, and
     * getInstance delegates to the InstanceProvider companion.
     */
    public static volatile TelvolinPrefs instance = null;
    public final Flow daemonMode;
    public final SharedPreferences prefs;
    public final Flow symlinkEnabled;
    public final Flow treatAs64Bit;
    public static final InstanceProvider companion = new InstanceProvider();
    public static final String KEY_BACKEND_STATUS = "backend_status";
    public static final String KEY_BACKEND_MODE = "backend_mode";
    public static final String KEY_DAEMON_MODE_ENABLED = "daemon_mode_enabled";
    public static final String KEY_TELVOLIN_VERSION = "telvolin_version";
    public static final String KEY_SYMLINK_ENABLED = "symlink_enabled";
    public static final String KEY_TREAT_AS_64BIT = "treat_as_64bit";
    public static final String KEY_CUSTOM_ROOTFS_REPOS = "custom_rootfs_repos";
    public static final String KEY_CACHED_CONTAINER_NAMES = "cached_container_names";

    public TelvolinPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("telvolin_prefs", 0);
        this.prefs = sharedPreferences;
        // Each flow is built once per instance, and the three differ only in their key.
        this.daemonMode = createPrefFlow(KEY_DAEMON_MODE_ENABLED);
        this.symlinkEnabled = createPrefFlow(KEY_SYMLINK_ENABLED);
        this.treatAs64Bit = createPrefFlow(KEY_TREAT_AS_64BIT);
    }

    public static final TelvolinPrefs getInstance(Context context) {
        return companion.getInstance(context);
    }

    /**
     * Builds a flow for the boolean stored under key. Only a flow that is not a StateFlow gets
     * wrapped in DistinctFlowImpl.
     */
    public final Flow createPrefFlow(String key) {
        PreferenceFlowCollector collector = new PreferenceFlowCollector(this, key, false);
        Flow flow = FlowKt.callbackFlow(collector);
        // Reuse the flow if it already carries the wanted settings
        flow = FlowKt.distinctUntilChanged(flow);
        return flow;
    }

    public final void removeContainerLog(String containerName) {
        // commit() writes synchronously on the calling thread, unlike the apply() used by the
        // setters below.
        this.prefs.edit().remove("container_log_" + containerName).commit();
    }

    public final void saveContainerLog(String containerName, List<? extends Pair<Integer, String>> lines) {
        // Stored under "container_log_<name>" as "<number>:<text>" lines separated by "\n". apply() writes in the
        // background.
        this.prefs.edit().putString("container_log_" + containerName, CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", (kotlin.jvm.functions.Function1) ServiceActionFunction.Companion.getHOST_PORT())).apply();
    }

    public final void setBackendMode(String mode) {
        // apply() updates memory at once and writes to disk in the background, with no success
        // result returned.
        this.prefs.edit().putString(KEY_BACKEND_MODE, mode).apply();
    }

    public final void setBackendStatus(String status) {
        this.prefs.edit().putString(KEY_BACKEND_STATUS, status).apply();
    }

    public final void setTelvolinVersion(String version) {
        this.prefs.edit().putString(KEY_TELVOLIN_VERSION, version).apply();
    }

    /**
     * Returns the stored repos as name/URL pairs. A missing key or unparsable JSON yields
     * EmptyList.INSTANCE. A missing "name" or "url" becomes "", so that entry is then dropped.
     */
    public final List getCustomRepos() {
        // A null default tells a missing key apart from a stored empty array.
        String string = this.prefs.getString(KEY_CUSTOM_ROOTFS_REPOS, null);
        if (string == null) {
            return EmptyList.INSTANCE;
        }
        try {
            JSONArray jsonArray = new JSONArray(string);
            ListBuilder itemList = new ListBuilder();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject repo = jsonArray.getJSONObject(i);
                itemList.add(new Pair(repo.optString("name", ""), repo.optString("url", "")));
            }
            // Example: [{"name":"a","url":"u"},{"url":"v"}] builds (a,u) and ("",v), and the
            // filter below keeps only (a,u).
            List sort = CollectionsKt.build(itemList);
            ArrayList list = new ArrayList();
            ListIterator itemIterator = sort.listIterator(0);
            while (itemIterator.hasNext()) {
                Object next = itemIterator.next();
                Pair pair = (Pair) next;
                // Skip repos with a blank name or URL
                if (!StringsKt.isBlank((CharSequence) pair.getFirst()) && !StringsKt.isBlank((CharSequence) pair.getSecond())) {
                    list.add(next);
                }
            }
            return list;
        } catch (Exception e) {
        }
        return EmptyList.INSTANCE;
    }

    public final OsInfo getContainerOsInfo(String containerName) {
        // Stored by saveContainerOsInfo as
        // prettyName|name|version|versionId|id|hostname|ipAddress|uptime.
        String string = this.prefs.getString("container_os_info_" + containerName, null);
        if (string == null) {
            return null;
        }
        try {
            // Kotlin's split with limit 0 keeps empty pieces, so the string written for an
            // all-null OsInfo still yields eight parts.
            List parts = StringsKt.split(string, new String[]{"|"}, false, 0);
            // Fewer than seven parts gives null, and exactly seven parts leave uptime null. Each
            // empty piece maps back to null, undoing the "" substitution made when saving.
            return parts.size() < 7 ? null : new OsInfo((String) (((String) parts.get(0)).length() > 0 ? parts.get(0) : null), (String) (((String) parts.get(1)).length() > 0 ? parts.get(1) : null), (String) (((String) parts.get(2)).length() > 0 ? parts.get(2) : null), (String) (((String) parts.get(3)).length() > 0 ? parts.get(3) : null), (String) (((String) parts.get(4)).length() > 0 ? parts.get(4) : null), (String) (((String) parts.get(5)).length() > 0 ? parts.get(5) : null), (String) (((String) parts.get(6)).length() > 0 ? parts.get(6) : null), parts.size() >= 8 ? (String) (((String) parts.get(7)).length() > 0 ? parts.get(7) : null) : null, 1792);
        } catch (Exception unused) {
            return null;
        }
    }

    public final void saveContainers(List<ContainerInfo> containers) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // These are the names saved by the previous call, separated by commas.
        String string = this.prefs.getString(KEY_CACHED_CONTAINER_NAMES, null);
        // Drop the configs cached under the previous names
        if (string != null && string.length() != 0) {
            // Example: with "a,b" stored and new containers b and c, this queues removal of
            // cached_container_config_a and _b before b and c are put again.
            Iterator it = StringsKt.split(string, new String[]{","}, false, 0).iterator();
            while (it.hasNext()) {
                editor.remove("cached_container_config_" + ((String) it.next()));
            }
        }
        // The name list is rewritten in the same editor, and all removals and puts land together
        // in the single apply() below.
        editor.putString(KEY_CACHED_CONTAINER_NAMES, CollectionsKt.joinToString(containers, ",", "", "", -1, "...", (kotlin.jvm.functions.Function1) ServiceActionFunction.NAME_OF));
        for (ContainerInfo containerInfo : containers) {
            editor.putString("cached_container_config_" + containerInfo.name, containerInfo.toConfigString());
        }
        editor.apply();
    }

    /**
     * Rethrows any Throwable unchanged without declaring it. The cast to T is unchecked, so the
     * original exception is thrown at runtime, and the RuntimeException return type only lets
     * callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void saveContainerOsInfo(String containerName, OsInfo osInfo) {
        // The field order must match the indices read in getContainerOsInfo. Null fields become
        // "", so an all-null OsInfo is stored as seven '|' characters.
        String[] fields = new String[8];
        String prettyName = osInfo.prettyName;
        if (prettyName == null) {
            prettyName = "";
        }
        fields[0] = prettyName;
        String name = osInfo.name;
        if (name == null) {
            name = "";
        }
        fields[1] = name;
        String version = osInfo.version;
        if (version == null) {
            version = "";
        }
        fields[2] = version;
        String versionId = osInfo.versionId;
        if (versionId == null) {
            versionId = "";
        }
        fields[3] = versionId;
        String id = osInfo.id;
        if (id == null) {
            id = "";
        }
        fields[4] = id;
        String hostname = osInfo.hostname;
        if (hostname == null) {
            hostname = "";
        }
        fields[5] = hostname;
        String ipAddress = osInfo.ipAddress;
        if (ipAddress == null) {
            ipAddress = "";
        }
        fields[6] = ipAddress;
        String uptime = osInfo.uptime;
        if (uptime == null) {
            uptime = "";
        }
        fields[7] = uptime;
        // commit() makes the write finish before this method returns.
        this.prefs.edit().putString("container_os_info_" + containerName, CollectionsKt.joinToString(CollectionsKt.listOf(fields), "|", "", "", -1, "...", null)).commit();
    }

    public final void saveCustomRepos(ArrayList repos) {
        try {
            JSONArray jsonArray = new JSONArray();
            Iterator it = repos.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                String name = (String) pair.getFirst();
                String url = (String) pair.getSecond();
                JSONObject jsonObject = new JSONObject();
                // JSONObject.put declares the checked JSONException, which the catch below
                // rethrows unchanged through sneakyThrow.
                jsonObject.put("name", name);
                jsonObject.put("url", url);
                jsonArray.put(jsonObject);
            }
            // The whole list replaces the stored value, so passing an empty list stores "[]".
            this.prefs.edit().putString(KEY_CUSTOM_ROOTFS_REPOS, jsonArray.toString()).apply();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** The terminal font size in px, stored whole under the key the terminal reads. */
    public final float getTerminalFontSize() {
        // Stored as an int and widened to float; an absent key gives 30.
        return this.prefs.getInt("terminal_font_size_px", 30);
    }

    public final void setTerminalFontSize(float size) {
        // Math.round stores the nearest whole pixel, so 14.6 is saved and read back as 15.
        this.prefs.edit().putInt("terminal_font_size_px", Math.round(size)).apply();
    }

    public final void setDaemonModeEnabled(boolean enabled) {
        // The preference is updated before the shell write is queued.
        this.prefs.edit().putBoolean(KEY_DAEMON_MODE_ENABLED, enabled).apply();
        // Also writes "1" or "0" to /data/local/Telvolin/.daemon_mode through the root shell.
        // submit() does not wait for the command to finish.
        Shell.cmd("echo '" + (enabled ? "1" : "0")
                + "' > '/data/local/Telvolin/.daemon_mode'").submit();
    }
}
