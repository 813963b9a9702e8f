/*
 * Renders the container edit form from state held by the caller. The current ContainerConfig comes
 * from uiState, and edits are written back to it. The header slot shows EditContainerContent bound
 * to the name, rootfs and error states. The form also receives the cached container list, the
 * gateway errors and the optional conflicting container.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.container.ContainerViewModel
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.GatewayErrors
import app.ui.component.EditForm

// Edit form content of the edit container screen.
class EditContainerContent2(private val viewModel: ContainerViewModel, private val containerConfig: ContainerInfo, private val callbacks: GatewayErrors, private val extras: ContainerInfo?, private val uiState: MutableState<ContainerConfig>, private val errorState: MutableState<String?>, private val onBack: () -> Unit, private val context: Context, private val nameState: MutableState<String>, private val rootfsState: MutableState<String?>) {
    @Composable
    operator fun invoke() {
        // Reading uiState here subscribes this composable to it, so each write through the setter
        // recomposes the form with the new config.
        val value = uiState.value
        // Remembered without keys, so the setter is created once for this composition position and
        // is not rebuilt on recomposition.
        val rememberObject = remember { { config: ContainerConfig -> uiState.value = config } }
        EditForm(
            config = value,
            onConfigChange = rememberObject,
            containers = viewModel.loadCachedContainers(),
            containerName = containerConfig.name,
            gatewayErrors = callbacks,
            conflictingContainer = extras,
            modifier = Modifier.fillMaxSize(),
            header = { EditContainerContent(containerConfig, errorState, onBack, context, nameState, rootfsState) }
        )
    }
}
