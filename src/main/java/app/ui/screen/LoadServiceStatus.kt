/*
 * Fetches a unit's override text off the main thread and publishes it into three Compose states
 * owned by the caller.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState
import app.telvolin.ContainerDeleteLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadServiceStatus(unitName: String, containerName: String, hasOverride: MutableState<Boolean>, overrideContent: MutableState<String>, isLoading: MutableState<Boolean>) {
    val invoke = withContext(Dispatchers.IO) {
        (ContainerDeleteLambda(unitName, containerName, null) as suspend CoroutineScope.() -> String?)(this)
    }
    val unitStatus = invoke
    // A non-null result means an override already exists, and its text is shown unchanged.
    hasOverride.value = unitStatus != null
    // Without an existing override, start from an empty [Service] section
    overrideContent.value = unitStatus ?: "[Service]\n"
    // Cleared last, after both other states have their values.
    isLoading.value = false
}
