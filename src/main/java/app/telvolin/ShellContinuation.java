/*
 * Holds the locals of ShellCommandRunner2.run (a logger, a shell result and an iterator) across
 * suspension, plus its resume value and step label.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.Iterator;

// Suspended state of ShellCommandRunner2.run
public final class ShellContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CommandLogger L$0;
    public Shell.Result L$1;
    public Iterator L$2;
    public Object result;
    public int label;
    public final ShellCommandRunner2 this$0;

    public ShellContinuation(ShellCommandRunner2 shellCommandRunner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = shellCommandRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so run treats this object as a resumed call rather than a
        // fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
