/*
 * Immutable value holding a command's exit code with its stdout and stderr lines, compared and
 * hashed over all three.
 */
package app.telvolin;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommandResult {
    public final int exitCode;
    public final List output;
    public final List error;

    /**
     * Arguments come as output, error, exitCode, which is not the field order.
     */
    public CommandResult(List<String> output, List<String> error, int exitCode) {
        this.exitCode = exitCode;
        this.output = output;
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommandResult)) {
            return false;
        }
        CommandResult commandResult = (CommandResult) obj;
        return this.exitCode == commandResult.exitCode && Intrinsics.areEqual(this.output, commandResult.output) && Intrinsics.areEqual(this.error, commandResult.error);
    }

    /**
     * Folds exitCode, output and error with multiplier 31, in the order equals checks them; both
     * lists must be non-null here, though equals accepts null.
     */
    public final int hashCode() {
        return this.error.hashCode() + ((this.output.hashCode() + (Integer.hashCode(this.exitCode) * 31)) * 31);
    }

    public final String toString() {
        return "CommandResult(exitCode=" + this.exitCode + ", output=" + this.output + ", error=" + this.error + ")";
    }
}
