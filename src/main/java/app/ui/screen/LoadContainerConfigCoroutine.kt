package app.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import app.telvolin.ContainerOsInfoManager
import kotlinx.coroutines.CoroutineScope

/**
 * Loads detailed OS info for containerName, copies the hostname into title and marks the title loaded.
 */
internal class LoadContainerConfigCoroutine(
    private val containerName: String,
    private val context: Context,
    private val title: MutableState<String>,
    private val titleLoaded: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val osInfo = ContainerOsInfoManager.getContainerOsInfo(context, containerName)
        // When the hostname is null, title keeps whatever value it already had.
        if (!(osInfo.hostname == null)) {
            title.value = osInfo.hostname
        }
        titleLoaded.value = true
    }
}
