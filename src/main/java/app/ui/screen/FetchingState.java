/*
 * Stateless UiState variant reached through INSTANCE. Equality depends on type alone, so every
 * instance hashes to one constant.
 */
package app.ui.screen;

public final class FetchingState extends UiState {

  public static final FetchingState INSTANCE = new FetchingState();

  public final boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof FetchingState;
  }

  public final int hashCode() {
    return -1461355901;
  }

  public final String toString() {
    return "Loading";
  }
}
