package app.ui.component

import androidx.compose.runtime.MutableState
import app.telvolin.ContainerRegistry
import app.ui.util.ClearFocusCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Users card refresh: drops focus, then reads the users of [containerName] again into [userNames]. */
class RefreshAction(
    private val clearFocus: ClearFocusCallback,
    private val containerTarget: CoroutineScope,
    private val isRefreshing: MutableState<Boolean>,
    private val containerName: String,
    private val userNames: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        clearFocus()
        containerTarget.launch {
            isRefreshing.value = true
            userNames.value = withContext(Dispatchers.IO) { ContainerRegistry.resolveUserNameIfNeeded(containerName, forceRefresh = true) }
            isRefreshing.value = false
        }
    }
}
