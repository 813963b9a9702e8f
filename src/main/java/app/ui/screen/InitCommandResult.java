/*
 * Immutable result of running a command: a success flag plus lists of output and error lines.
 * Comparison, hashing and printing use all three fields, so two results whose flags and lists are
 * equal are interchangeable.
 */
package app.ui.screen;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InitCommandResult {

  public final boolean isSuccess;
  public final List output;
  public final List error;

  public InitCommandResult(boolean isSuccess, List output, List error) {
    this.isSuccess = isSuccess;
    this.output = output;
    this.error = error;
  }

  public final String toString() {
    return "InitCommandResult(isSuccess=" + isSuccess +
            ", output=" + output +
            ", error=" + error + ")";
  }
/**
 * Combines the fields in declaration order, multiplying by 31 at each step. Both lists must be
 * non-null, because their hashCode is called directly.
 */
public final int hashCode() {
        return (Boolean.hashCode(isSuccess) * 31
                + output.hashCode()) * 31
                + error.hashCode();
    }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof InitCommandResult)) return false;

    InitCommandResult that = (InitCommandResult) other;

    if (this.isSuccess != that.isSuccess) return false;
if (!Intrinsics.areEqual(this.output, that.output)) return false;
    if (!Intrinsics.areEqual(this.error, that.error)) return false;
    return true;
  }
}
