package app.ui.screen

import androidx.compose.runtime.MutableState
import app.telvolin.ServiceInspector

/**
 * Suspends until the lookup finishes, then writes the state exactly once.
 */
internal suspend fun ConfigLoader(
    configPath: String,
    configName: String,
    resultState: MutableState<UiState>
) {
    val unit = ServiceInspector.inspect(configPath, configName)
    // A missing result falls back to the ready state
    val newState = if (unit != null) ResultState(unit) else UiState.Ready.INSTANCE
    resultState.value = newState
}
