/*
 * Stateless LoadState variant shared through INSTANCE. Equality depends on type alone, so every
 * instance hashes to the same constant.
 */
package app.ui.screen;

public final class ActionStarted extends LoadState {

  public static final ActionStarted INSTANCE = new ActionStarted();

  public ActionStarted() {}

  public final String toString() {
    return "Loading";
  }

  public final int hashCode() {
    return -206837956;
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ActionStarted;
  }
}
