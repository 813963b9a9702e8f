/*
 * Coroutine body that decides how to invoke telvolin and returns either the bare command name or
 * an absolute path as its result. create always builds a new job with arity 2, and invoke runs it
 * to completion.
 */
package app.ui.screen;

import com.topjohnwu.superuser.Shell;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ResolveBinaryPathJob extends SuspendLambda implements Function2<Object, Object, Object> {

  public ResolveBinaryPathJob(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  public final Continuation create(Object value, Continuation continuation) {
    return new ResolveBinaryPathJob(2, continuation);
  }

  public final Object invoke(Object scope, Object continuation) {
    return ((ResolveBinaryPathJob) create(scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  // Uses the binary found on PATH, otherwise falls back to the installed location.
  public final Object invokeSuspend(Object value) {
    ResultKt.throwOnFailure(value);

    Shell.Result result = Shell.cmd("command -v telvolin 2>&1").exec();

    boolean success = result.isSuccess();
    // Because stderr is merged into the output, the first line must be non-blank as well as
    // present. For example, "/system/bin/telvolin" yields "telvolin", while an empty list or a
    // blank line yields the absolute path.
    if (success && !result.getOut().isEmpty()
        && !StringsKt.isBlank((CharSequence) result.getOut().get(0))) {
      return "telvolin";
    }

    return "/data/local/Telvolin/bin/telvolin";
  }
}
