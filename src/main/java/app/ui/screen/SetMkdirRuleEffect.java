/*
 * Coroutine body that runs root shell commands through Shell.cmd to add or remove a link to a
 * binary in a module's bin directory. It returns the outcome as a Boolean rather than Unit. invoke
 * binds a fresh copy to the new continuation through create and runs invokeSuspend with Unit.
 */
package app.ui.screen;

import com.topjohnwu.superuser.Shell;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetMkdirRuleEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean enable;

    public SetMkdirRuleEffect(boolean enable, Continuation continuation) {
        super(2, continuation);
        this.enable = enable;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetMkdirRuleEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetMkdirRuleEffect(this.enable, continuation);
    }

    // Links the binary into the module's system/bin, or removes that directory.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean success = false;
        if (this.enable) {
            // A failed mkdir nulls the result and skips linking, so success stays false.
            Shell.Result mkdirResult = Shell.cmd("mkdir -p '/data/adb/modules/telvolin/system/bin'").exec();
            if (!mkdirResult.isSuccess()) {
                mkdirResult = null;
            }
            if (mkdirResult != null) {
                // Removes any earlier file at the link path before linking. The results of this rm
                // and of the later chmod are not checked, so success rests on mkdir and ln alone.
                Shell.cmd("rm -f '/data/adb/modules/telvolin/system/bin/telvolin'").exec();
                Shell.Result linkResult = Shell.cmd("ln -sf '/data/local/Telvolin/bin/telvolin' '/data/adb/modules/telvolin/system/bin/telvolin'").exec();
                if (!linkResult.isSuccess()) {
                    linkResult = null;
                }
                if (linkResult != null) {
                    Shell.cmd("chmod 755 '/data/adb/modules/telvolin/system/bin/telvolin'").exec();
                    success = true;
                }
            }
        } else {
            // Disabling removes the whole bin directory recursively, and success is the result of
            // that rm.
            success = Shell.cmd("rm -rf '/data/adb/modules/telvolin/system/bin'").exec().isSuccess();
        }
        return Boolean.valueOf(success);
    }
}
