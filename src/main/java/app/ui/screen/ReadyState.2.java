package app.ui.screen;

/**
 * Stateless singleton. Equality is by type alone, and the hash is a fixed constant.
 */
public final class ReadyState extends UiState {

  public static final ReadyState INSTANCE = new ReadyState();

  public final boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ReadyState;
  }

  public final int hashCode() {
    return 1940721935;
  }

  public final String toString() {
    return "Error";
  }
}
