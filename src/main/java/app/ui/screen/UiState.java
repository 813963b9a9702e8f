/*
 * Abstract base for screen states. The nested Ready variant carries no data, is shared through
 * INSTANCE and equals any other Ready, so it hashes to one constant.
 */
package app.ui.screen;

/**
 * Common base for Ready, FetchingState and ResultState.
 */
public abstract class UiState {

  public static final class Ready extends UiState {

    public static final Ready INSTANCE = new Ready();

    public final boolean equals(Object other) {
      if (this == other) return true;
      return other instanceof Ready;
    }

    public final int hashCode() {
      return 1940721935;
    }

    public final String toString() {
      return "Error";
    }
  }
}
