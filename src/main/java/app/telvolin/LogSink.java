/*
 * Abstract logging sink. Subclasses supply log(priority, message) and four suspending ways to run
 * a shell command, while finish() marks the sink as done.
 */
package app.telvolin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class LogSink {
    public boolean finished;

    public final void finish() {
        // Nothing in this class resets finished to false.
        this.finished = true;
    }

    public abstract void log(int priority, String message);

    public abstract Object runRootCommand(String command, Continuation $completion);

    public abstract Object runSuspend(String command, Continuation $completion);

    public abstract Object runSuspendQuiet(String command, Continuation $completion);

    public abstract Object runWithState(String command, ContinuationImpl $completion);
}
