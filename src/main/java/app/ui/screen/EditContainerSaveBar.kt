package app.ui.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.container.ContainerViewModel
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.GatewayErrors
import app.ui.component.SaveActionBottomBar
import kotlinx.coroutines.CoroutineScope
import com.telvolin.app.R

/**
 * Bottom save bar for the container editor; it works out when saving is allowed and hands the
 * draft state to ContainerActionLauncher.
 */
@Composable
fun EditContainerSaveBar(
    container: ContainerInfo,
    conflictingContainer: ContainerInfo?,
    gatewayErrors: GatewayErrors,
    hasChanges: State<Boolean>,
    isSaved: MutableState<Boolean>,
    isSaving: MutableState<Boolean>,
    rootfsPath: MutableState<String>,
    initialPath: MutableState<String>,
    initialConfig: MutableState<ContainerConfig>,
    saveError: MutableState<String?>,
    pathError: MutableState<String?>,
    config: MutableState<ContainerConfig>,
    containerViewModel: ContainerViewModel,
    scope: CoroutineScope,
    onSave: () -> Unit,
    context: Context
) {
    val isGateway = config.value.netMode == "gateway"
    // Any one of the four gateway fields holding an error blocks a gateway save.
    val hasGatewayErrors = gatewayErrors.container != null || gatewayErrors.net != null || gatewayErrors.iface != null || gatewayErrors.bridge != null
    
    // Saving stays off while saving, once saved, with no changes, with a rootfs path error, for a
    // gateway with errors, or with a conflicting container.
    val canSave = !isSaving.value && !isSaved.value && hasChanges.value && pathError.value == null && !(isGateway && hasGatewayErrors) && conflictingContainer == null
    
    SaveActionBottomBar(
        isSaved.value,
        isSaving.value,
        canSave,
        ContainerActionLauncher(
            onSave,
            scope,
            container,
            context,
            isSaving,
            isSaved,
            saveError,
            rootfsPath,
            config,
            containerViewModel,
            initialPath,
            initialConfig
        )::invoke,
        context.getString(R.string.save_changes),
        context.getString(R.string.saving),
        context.getString(R.string.saved)
    )
}
