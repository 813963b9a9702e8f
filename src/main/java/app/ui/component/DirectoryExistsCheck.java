/*
 * Suspend block that asks a shell, through libsu, whether the captured path is a directory. It
 * returns true only when the command succeeds and its first output line is exactly yes.
 */
package app.ui.component;

import com.topjohnwu.superuser.Shell;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DirectoryExistsCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $path;

    public DirectoryExistsCheck(String str, Continuation continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DirectoryExistsCheck(this.$path, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DirectoryExistsCheck) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Single-quote the path for the shell, escaping embedded quotes
        Shell.Result result = Shell.cmd("[ -d " + ("'" + StringsKt.replace(this.$path, "'", "'\\''", false) + "'") + " ] && echo yes").exec();
        // Empty output gives null from firstOrNull, which never equals yes, so the result is
        // false.
        return Boolean.valueOf(result.isSuccess() && Intrinsics.areEqual(CollectionsKt.firstOrNull(result.getOut()), "yes"));
    }
}
