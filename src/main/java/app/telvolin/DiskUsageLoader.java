/*
 * Coroutine body that reads a path's size through busybox stat in a root shell and returns a
 * DiskUsage, or null when the shell fails or its output does not parse. A successful result is
 * also stored in DiskUsageCache under the same path, so a failure leaves any earlier entry in
 * place. invoke builds a fresh copy through create and runs it at once; nothing here suspends or
 * catches exceptions.
 */
package app.telvolin;

import java.util.ArrayList;
import java.util.List;

public final class DiskUsageLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final java.lang.String $path;

    public DiskUsageLoader(java.lang.String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        return new DiskUsageLoader(this.$path, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        return ((DiskUsageLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Prints the apparent size in bytes and the number of allocated 512-byte blocks
        com.topjohnwu.superuser.Shell.Result resultExec = com.topjohnwu.superuser.Shell.cmd("/data/local/Telvolin/bin/busybox stat -c '%s %b' " + ("'" + kotlin.text.StringsKt.replace(this.$path, "'", "'\\''", false) + "'") + " 2>/dev/null").exec();
        if (!resultExec.isSuccess()) {
            return null;
        }
        String firstLine = (String) kotlin.collections.CollectionsKt.firstOrNull(resultExec.getOut());
        if (firstLine == null) {
            return null;
        }
        String string = kotlin.text.StringsKt.trim(firstLine).toString();
        if (string == null) {
            return null;
        }
        // Splits the first line on whitespace runs, as a regex split with no limit would; a line
        // without whitespace becomes one piece, and the missing second field then gives null.
        java.util.regex.Pattern patternCompile = java.util.regex.Pattern.compile("\\s+");
        kotlin.text.StringsKt.requireNonNegativeLimit(0);
        java.util.regex.Matcher matcher = patternCompile.matcher(string);
        List parts;
        if (!matcher.find()) {
            parts = kotlin.collections.CollectionsKt.listOf(string.toString());
        } else {
            ArrayList pieces = new ArrayList(10);
            int start = 0;
            do {
                pieces.add(string.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            pieces.add(string.subSequence(start, string.length()).toString());
            parts = pieces;
        }
        String sizeText = (String) kotlin.collections.CollectionsKt.getOrNull(parts, 0);
        if (sizeText == null) {
            return null;
        }
        java.lang.Long sizeValue = kotlin.text.StringsKt.toLongOrNull(sizeText);
        if (sizeValue == null) {
            return null;
        }
        long totalBytes = sizeValue.longValue();
        String blocksText = (String) kotlin.collections.CollectionsKt.getOrNull(parts, 1);
        if (blocksText == null) {
            return null;
        }
        java.lang.Long blocksValue = kotlin.text.StringsKt.toLongOrNull(blocksText);
        if (blocksValue == null) {
            return null;
        }
        long blocks = blocksValue.longValue();
        // Only the apparent size must be positive, so an empty file gives null while a block count
        // of 0 passes.
        if (totalBytes <= 0) {
            return null;
        }
        // Example: output 10000 24 gives used 24 × 512 = 12288 and total 10000.
        app.telvolin.DiskUsage diskUsage = new app.telvolin.DiskUsage(blocks * 512, totalBytes);
        java.lang.String key = this.$path;
        java.util.HashMap map = app.telvolin.DiskUsageCache.entries;
        // Writes under the map's own lock, the rule every access to DiskUsageCache.entries here
        // follows.
        synchronized (map) {
            map.put(key, diskUsage);
        }
        return diskUsage;
    }
}
