/*
 * Works out on a background coroutine whether the app has working root access, returning Granted
 * or Denied and never Checking. When root is already granted it confirms with a quick id command;
 * otherwise it runs id and requires both a successful exit and a grant read afterwards.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;
import com.topjohnwu.superuser.ShellUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class RootPermissionChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public RootPermissionChecker(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused; each create builds a fresh instance that takes two
        // arguments.
        return new RootPermissionChecker(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RootPermissionChecker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RootPermissionState rootPermissionState;
        ResultKt.throwOnFailure(obj);
        try {
            if (Intrinsics.areEqual(Shell.isAppGrantedRoot(), Boolean.TRUE)) {
                // fastCmdResult is true only when id exits with code zero, so a granted flag
                // paired with a failing command still gives Denied.
                rootPermissionState = ShellUtils.fastCmdResult("id") ? RootPermissionState.Granted : RootPermissionState.Denied;
            } else {
                // Running a command may trigger the root prompt, so the grant is checked again afterwards
                rootPermissionState = Shell.cmd("id").exec().isSuccess() && Intrinsics.areEqual(Shell.isAppGrantedRoot(), Boolean.TRUE) ? RootPermissionState.Granted : RootPermissionState.Denied;
            }
            return rootPermissionState;
        } catch (Exception unused) {
            // Any exception from the shell calls counts as Denied.
            return RootPermissionState.Denied;
        }
    }
}
