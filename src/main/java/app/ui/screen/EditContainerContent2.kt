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
import app.ui.component.ComposeUtils
import app.ui.component.EditForm

// Edit form content of the edit container screen.
class EditContainerContent2(private val viewModel: ContainerViewModel, private val containerConfig: ContainerInfo, private val callbacks: GatewayErrors, private val extras: ContainerInfo, private val uiState: MutableState<ContainerConfig>, private val errorState: MutableState<String>, private val onBack: () -> Unit, private val context: Context, private val nameState: MutableState<String>, private val rootfsState: MutableState<String>) : ComposableAction {
    @Composable
    override operator fun invoke() {
        // Reading value here makes this content recompose whenever the config state is replaced.
        val value = uiState.value
        // Remembered without keys, so the object is created once for this composition position and
        // is not rebuilt on recomposition.
        val rememberObject = remember { ComposeUtils.rememberObject(uiState, 26) }
        // loadCachedContainers is called again on every recomposition, not just once.
        EditForm(
            alpha = value,
            alpha2 = rememberObject,
            alpha3 = viewModel.loadCachedContainers(),
            alpha4 = containerConfig.details,
            alpha5 = callbacks,
            alpha6 = extras,
            modifier = Modifier.fillMaxSize(),
            hoveredButton = EditContainerContent(containerConfig, errorState, onBack, context, nameState, rootfsState)
        )
    }
}
