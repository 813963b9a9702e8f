/*
 * Coroutine body that reads /etc/os-release inside the named container through the telvolin binary
 * and records the parsed release fields. It first stores the application context in
 * ContainerOsInfoManager.context for later lookups. On success the result is saved to preferences,
 * merged into the memory cache when an entry is already there, and infoVersion is incremented; any
 * exception only logs a warning.
 */
package app.telvolin;

import kotlin.text.StringsKt;

public final class PrefetchContainerInfo extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.content.Context $context;
    public final String $containerName;

    public PrefetchContainerInfo(android.content.Context context, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$containerName = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PrefetchContainerInfo(this.$context, this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrefetchContainerInfo) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        java.util.LinkedHashMap linkedHashMap = app.telvolin.ContainerOsInfoManager.osInfoMap;
        // The application context is kept rather than the given one, so the static field does not
        // hold an activity.
        app.telvolin.ContainerOsInfoManager.context = this.$context.getApplicationContext();
        try {
            // Escape single quotes so the name stays one shell argument
            java.lang.String escapedName = StringsKt.replace(this.$containerName, "'", "'\\''", false);
            // || echo makes the command exit 0 even when the file is missing.
            com.topjohnwu.superuser.Shell.Result resultExec = com.topjohnwu.superuser.Shell.cmd("/data/local/Telvolin/bin/telvolin --name='" + escapedName + "' run 'cat /etc/os-release 2>/dev/null || echo'").exec();
            if (resultExec.isSuccess() && !resultExec.getOut().isEmpty()) {
                app.telvolin.OsInfo parsedInfo = app.telvolin.ContainerOsInfoManager.parseOsRelease(resultExec.getOut());
                java.util.LinkedHashMap linkedHashMap2 = app.telvolin.ContainerOsInfoManager.osInfoMap;
                app.telvolin.OsInfo osInfo;
                synchronized (linkedHashMap2) {
                    osInfo = (app.telvolin.OsInfo) linkedHashMap2.get(this.$containerName);
                }
                app.telvolin.InstanceProvider companion = app.telvolin.TelvolinPrefs.companion;
                // Fresh prettyName and name win; where the file lacks one, the cached value stays.
                if (osInfo != null) {
                    java.lang.String prettyName = parsedInfo.prettyName;
                    if (prettyName == null) {
                        prettyName = osInfo.prettyName;
                    }
                    java.lang.String name = parsedInfo.name;
                    if (name == null) {
                        name = osInfo.name;
                    }
                    app.telvolin.OsInfo mergedInfo = app.telvolin.OsInfo.copy(osInfo, prettyName, name, null, null, null, null, null, null, 2044);
                    synchronized (linkedHashMap2) {
                        linkedHashMap2.put(this.$containerName, mergedInfo);
                    }
                    companion.getInstance(this.$context).saveContainerOsInfo(this.$containerName, mergedInfo);
                } else {
                    // With no cached entry only preferences are written; getOsInfo later loads it
                    // from there and caches it.
                    companion.getInstance(this.$context).saveContainerOsInfo(this.$containerName, parsedInfo);
                }
                // Bumped only on success, after both stores are written.
                app.telvolin.ContainerOsInfoManager.infoVersion.setIntValue(app.telvolin.ContainerOsInfoManager.infoVersion.getIntValue() + 1);
            }
        } catch (java.lang.Exception e) {
            // Failure ends with Unit just as success does, so callers cannot tell them apart by
            // the return.
            android.util.Log.w("ContainerOSInfoManager", "Icon prefetch failed for " + this.$containerName, e);
        }
        return unit;
    }
}
