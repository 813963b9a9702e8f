/*
 * Immutable value with a command's exit code and its stdout and stderr lines, equal when all three
 * match. It has the same shape as CommandResult but is a separate type, so the two never compare
 * equal.
 */
package app.telvolin;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShellCommandResult {
    public final int exitCode;
    public final List<String> output;
    public final List<String> error;

    /**
     * Arguments come as output, error, exitCode.
     */
    public ShellCommandResult(List<String> output, List<String> error, int exitCode) {
        this.exitCode = exitCode;
        this.output = output;
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShellCommandResult)) {
            return false;
        }
        ShellCommandResult shellCommandResult = (ShellCommandResult) obj;
        return this.exitCode == shellCommandResult.exitCode && Intrinsics.areEqual(this.output, shellCommandResult.output) && Intrinsics.areEqual(this.error, shellCommandResult.error);
    }

    /**
     * Both lists must be non-null here, though equals accepts null.
     */
    public final int hashCode() {
        return this.error.hashCode() + ((this.output.hashCode() + (Integer.hashCode(this.exitCode) * 31)) * 31);
    }

    public final java.lang.String toString() {
        return "CommandResult(exitCode=" + this.exitCode + ", output=" + this.output + ", error=" + this.error + ")";
    }
}
