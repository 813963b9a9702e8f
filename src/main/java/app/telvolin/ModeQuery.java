/*
 * Picks which telvolin binary to call, runs its mode subcommand through the root shell and
 * normalises the first output line.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Returns the output of "telvolin mode" in upper case. Returns null when the command fails,
 * prints nothing or throws.
 */
public final class ModeQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public ModeQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance is built per invocation with arity 2, matching the (scope, completion)
        // pair that invoke passes in.
        return new ModeQuery(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ModeQuery) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // stderr is merged into the output, so the lookup counts as found only when the
            // command succeeds and its first line is non-blank.
            Shell.Result lookupResult = Shell.cmd("command -v telvolin 2>&1").exec();
            // Prefer the binary on PATH, else fall back to the installed one
            Shell.Result modeResult = Shell.cmd(((lookupResult.isSuccess() && !lookupResult.getOut().isEmpty() && !StringsKt.isBlank((CharSequence) lookupResult.getOut().get(0))) ? "telvolin" : "/data/local/Telvolin/bin/telvolin").concat(" mode 2>/dev/null")).exec();
            // The exit code is checked as well as the output, so a failing mode command yields
            // null even if it printed something.
            if (!modeResult.isSuccess() || modeResult.getOut().isEmpty()) {
                return null;
            }
            // Only the first line is used. Locale.ROOT keeps upper-casing independent of the
            // device locale, so " Mixed " always becomes "MIXED".
            String upperCase = StringsKt.trim((String) modeResult.getOut().get(0)).toString().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            return upperCase;
        } catch (Exception unused) {
            return null;
        }
    }
}
