/*
 * Logs the outcome of a finished root shell command, then resumes a waiting coroutine with Unit.
 * The caller therefore continues only after the exit code and any extra output have been written
 * to the logger.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class CommandResultLogger implements Runnable {
    public final AtomicBoolean cancelled;
    public final CancellableContinuation continuation;
    public final String extraOutput;
    public final CommandLogger logger;
    public final Shell.Result result;

    public CommandResultLogger(AtomicBoolean cancelled, CommandLogger logger, Shell.Result result, String extraOutput, CancellableContinuation continuation) {
        this.cancelled = cancelled;
        this.logger = logger;
        this.result = result;
        this.extraOutput = extraOutput;
        this.continuation = continuation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The leading blank line is skipped once the shared cancelled flag is set. The result
        // lines below are logged either way.
        if (!this.cancelled.get()) {
            this.logger.log(4, "");
        }
        if (this.result.isSuccess()) {
            // Levels 4 and 6 equal android.util.Log.INFO and Log.ERROR.
            this.logger.log(4, "Command executed (exit code: " + this.result.getCode() + ")");
            String output = this.extraOutput;
            if (output != null) {
                this.logger.log(4, "");
                this.logger.log(4, output);
            }
        } else {
            this.logger.log(6, "Command failed (exit code: " + this.result.getCode() + ")");
        }
        Unit unit = Unit.INSTANCE;
        this.continuation.resumeWith(unit);
    }
}
