package app.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Unit inspection actions of the services screens. */
object ServiceListUi {
    /**
     * Inspects [unit] of [container] again: [state] shows FetchingState until the inspection is in,
     * then its result, or Ready when there is none (as ConfigLoader writes it).
     */
    fun runAction(scope: CoroutineScope, state: MutableState<UiState>, container: String, unit: String) {
        scope.launch {
            state.value = FetchingState.INSTANCE
            ConfigLoader(container, unit, state)
        }
    }
}
