package app.ui.component;

import com.topjohnwu.superuser.Shell;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Chooses how to run telvolin: the bare name when the shell finds it, otherwise the fixed
 * install path.
 */
public final class TelvolinPathResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public TelvolinPathResolver(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TelvolinPathResolver(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TelvolinPathResolver) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Prefer the binary found on PATH, else fall back to the install location
        Shell.Result result = Shell.cmd("command -v telvolin 2>&1").exec();
        // 2>&1 folds error text into the output, so the exit status is checked as well as the
        // first line. The bare name relies on a PATH lookup at every later call.
        if (result.isSuccess() && !result.getOut().isEmpty() && !StringsKt.isBlank((CharSequence) result.getOut().get(0))) {
            return "telvolin";
        }
        return "/data/local/Telvolin/bin/telvolin";
    }
}
