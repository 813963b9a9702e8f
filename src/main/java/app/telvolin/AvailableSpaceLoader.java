/*
 * Coroutine body that asks a root shell how much space is free on the filesystem holding $path and
 * returns it as whole GiB, or null. It tries stat -f first and falls back to busybox df when that
 * gives no usable pair of numbers. invoke builds a fresh copy through create and runs
 * invokeSuspend at once; nothing in it suspends.
 */
package app.telvolin;

public final class AvailableSpaceLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final java.lang.String $path;

    public AvailableSpaceLoader(java.lang.String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        return new AvailableSpaceLoader(this.$path, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        return ((AvailableSpaceLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        try {
            // Wraps the path in single quotes and turns each inner quote into '\'' so the shell
            // sees one argument; a path it's becomes 'it'\''s'.
            java.lang.String str = "'" + kotlin.text.StringsKt.replace(this.$path, "'", "'\\''", false) + "'";
            // Free blocks available to unprivileged users and the block size, giving GiB
            com.topjohnwu.superuser.Shell.Result resultExec = com.topjohnwu.superuser.Shell.cmd("stat -f -c '%a %S' " + str + " 2>/dev/null").exec();
            if (resultExec.isSuccess() && !resultExec.getOut().isEmpty()) {
                java.util.List parts = kotlin.text.StringsKt.split(kotlin.text.StringsKt.trim((String) resultExec.getOut().get(0)).toString(), new java.lang.String[]{" "}, false, 0);
                // Anything other than exactly two single-space-separated fields skips to the df
                // fallback.
                if (parts.size() == 2) {
                    java.lang.Long freeBlocks = kotlin.text.StringsKt.toLongOrNull((String) parts.get(0));
                    java.lang.Long blockSize = kotlin.text.StringsKt.toLongOrNull((String) parts.get(1));
                    // A free-block count of zero still returns 0 here rather than falling back;
                    // division truncates, so 2621440 blocks of 4096 bytes give 10, and anything
                    // under 1 GiB gives 0.
                    if (freeBlocks != null && blockSize != null && blockSize.longValue() > 0) {
                        return new Integer((int) ((freeBlocks.longValue() * blockSize.longValue()) / 1024 / 1024 / 1024));
                    }
                }
            }
            // Fallback: df reports available space in KiB
            com.topjohnwu.superuser.Shell.Result resultExec2 = com.topjohnwu.superuser.Shell.cmd("/data/local/Telvolin/bin/busybox df -k " + str + " 2>/dev/null | /data/local/Telvolin/bin/busybox tail -n1 | /data/local/Telvolin/bin/busybox awk '{print $4}'").exec();
            if (!resultExec2.isSuccess() || resultExec2.getOut().isEmpty()) {
                return null;
            }
            java.lang.Long availableKb = kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.trim((String) resultExec2.getOut().get(0)).toString());
            // Zero, negative or non-numeric output gives null; 5242880 KiB yields 5120 MiB and
            // then 5.
            if (availableKb == null || availableKb.longValue() <= 0) {
                return null;
            }
            return new Integer((int) ((availableKb.longValue() / 1024) / 1024));
        } catch (java.lang.Exception unused) {
            return null;
        }
    }
}
