package app.ui.screen

import androidx.compose.runtime.MutableState

/**
 * Suspends until the lookup finishes, then writes the state exactly once.
 */
internal suspend fun ConfigLoader(
    configPath: String,
    configName: String,
    resultState: MutableState<ServiceState>
) {
    val unit = ServiceListUi.serviceMap(configPath, configName)
    // A missing result falls back to the ready state
    val newState = if (unit != null) ServiceState.ResultState(unit) else ServiceState.ReadyState
    resultState.value = newState
}
