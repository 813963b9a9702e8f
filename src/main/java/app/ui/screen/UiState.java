package app.ui.screen;

/**
 * Common base for ReadyState, FetchingState and ResultState.
 */
public abstract class UiState {
}
