package app.telvolin;

/**
 * Base for logging and root-command running. finish() only sets finished; nothing here clears it
 * again.
 */
public abstract class LogSink {
    public boolean finished;

    public final void finish() {
        this.finished = true;
    }

    public abstract void log(int priority, String message);

    public abstract Object runRootCommand(String command, m3.e_2 $completion);

    public abstract Object runSuspend(String command, m3.e_2 $completion);

    public abstract Object runSuspendQuiet(String command, m3.e_2 $completion);

    public abstract Object runWithState(String command, o3.c_2 $completion);
}
