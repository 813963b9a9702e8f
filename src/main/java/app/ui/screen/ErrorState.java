/*
 * Stateless LoadState variant shared through INSTANCE. All instances are equal, so hashCode
 * returns one fixed constant to match.
 */
package app.ui.screen;

public final class ErrorState extends LoadState {

  public static final ErrorState INSTANCE = new ErrorState();

  public final boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ErrorState;
  }

  public final int hashCode() {
    return -1059965130;
  }

  public final String toString() {
    return "NotAvailable";
  }
}
