/*
 * Stateless ActionState variant reached through INSTANCE. Any ActionPending equals any other, so
 * hashCode returns one fixed constant.
 */
package app.ui.screen;

public final class ActionPending extends ActionState {

  public static final ActionPending INSTANCE = new ActionPending();

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ActionPending)) return false;
    return true;
  }

  public final int hashCode() {
    return -296058082;
  }

  public final String toString() {
    return "Idle";
  }
}
