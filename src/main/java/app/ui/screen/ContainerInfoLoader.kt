package app.ui.screen

import androidx.compose.runtime.MutableState
import app.telvolin.StorageSupport
import app.telvolin.StorageTarget
import app.telvolin.loadContainerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Brief: Suspend loader for container storage target information.
 * Inputs: MutableState references for the loading flag, containers path, container info and image-only flag.
 * Outputs: Populates container info and sets the image-only flag when the target only supports images.
 */
public suspend fun ContainerInfoLoader(
    isLoadingState: MutableState<Boolean?>,
    configPathState: MutableState<String?>,
    containerInfoState: MutableState<StorageTarget?>,
    isImageOnlyState: MutableState<Boolean?>
) {
    // The loading flag is raised before the IO switch, so the UI can show progress while
    // loadContainerInfo runs off the main thread.
    isLoadingState.value = true
    // A null configured path falls back to the default containers directory.
    val cfgPath = configPathState.value ?: "/data/local/Telvolin/Containers"
    val targetResult = withContext(Dispatchers.IO) {
        loadContainerInfo(configPath = cfgPath)
    }
    containerInfoState.value = targetResult
    isLoadingState.value = false
    // Only IMAGE_ONLY support sets the flag. This function never sets it back to false, so an
    // earlier true stays in place.
    if (containerInfoState.value?.support == StorageSupport.IMAGE_ONLY) {
        isImageOnlyState.value = true
    }
}
