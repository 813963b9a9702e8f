/*
 * Tests whether rc-service is available inside a named container by running command -v there
 * through the telvolin binary. The result is true only when the command succeeds and prints at
 * least one non-blank line. Failure, empty output or any exception gives false.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class RcServiceChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String container;

    public RcServiceChecker(String container, Continuation completion) {
        super(2, completion);
        this.container = container;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RcServiceChecker(this.container, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RcServiceChecker) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // Single-quote the container name for the shell
            String quotedName = "'" + StringsKt.replace(this.container, "'", "'\\''", false) + "'";
            Shell.Result commandResult = Shell.cmd("/data/local/Telvolin/bin/telvolin --name=" + quotedName
                    + " run 'command -v rc-service'").exec();
            // z starts true and is cleared only when the loop runs out of lines.
            boolean z = true;
            if (!commandResult.isSuccess()) {
                return Boolean.FALSE;
            }
            List<String> out = commandResult.getOut();
            // A List is always a Collection, so this is just the empty-output shortcut.
            if ((out instanceof Collection) && out.isEmpty()) {
                return Boolean.FALSE;
            }
            Iterator<String> it = out.iterator();
            // True at the first line that is non-empty after StringsKt.trim. False if every line is
            // empty.
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                // For output ["", "/sbin/rc-service"], the second line stops the loop with true.
                // For ["  "], the loop ends and returns false.
                if (StringsKt.trim((String) it.next()).toString().length() > 0) {
                    break;
                }
            }
            return Boolean.valueOf(z);
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}
