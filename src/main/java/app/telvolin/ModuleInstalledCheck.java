/*
 * Reports, as a coroutine body, whether the telvolin module is present under /data/adb/modules:
 * the directory must exist and must contain module.prop. Both tests run through the root shell,
 * and any failed test or exception yields false.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ModuleInstalledCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public ModuleInstalledCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final  Continuation create(Object input,  Continuation completion) {
        // The arity is fixed at 2, matching the (scope, continuation) shape of invoke.
        return new ModuleInstalledCheck(2, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ModuleInstalledCheck)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object a) {
        ResultKt.throwOnFailure(a);
        try {
            if (Shell.cmd("test -d '/data/adb/modules/telvolin'")
                    .exec()
                    .isSuccess()) {
                // Reached only after the directory test succeeds. The result reflects only whether
                // the file exists.
                boolean moduleRunning = Shell.cmd("test -f '/data/adb/modules/telvolin/module.prop'")
                        .exec()
                        .isSuccess();
                return moduleRunning;
            }
        }
        catch (Exception ignored) {
        }
        return false;
    }
}
