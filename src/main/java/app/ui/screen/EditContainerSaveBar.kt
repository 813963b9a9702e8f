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
 * draft state to SaveHandler.
 */
@Composable
fun EditContainerSaveBar(
    container: ContainerInfo?,
    conflictingContainer: ContainerInfo?,
    draftOptions: GatewayErrors,
    hasChanges: State<Boolean>,
    isLoading: MutableState<Boolean>,
    isSaving: MutableState<Boolean>,
    draftName: MutableState<String>,
    isStartingProfile: MutableState<Boolean>,
    draftSettings: MutableState<ContainerSettings>,
    draftFlags: MutableState<Set<String>>,
    errorMessage: MutableState<String?>,
    selectedType: MutableState<ContainerConfig>,
    containerViewModel: ContainerViewModel,
    scope: CoroutineScope,
    onSave: () -> Unit,
    context: Context
) {
    val isGateway = selectedType.value.type == "gateway"
    // Any one of these four options being non-null counts as networking.
    val hasNetworking = draftOptions.container != null || draftOptions.net != null || draftOptions.iface != null || draftOptions.bridge != null
    
    // Saving stays off while saving or loading, with no changes, with an error shown, for a
    // gateway with networking set, or with a conflicting container.
    val canSave = !isSaving.value && !isLoading.value && hasChanges.value && errorMessage.value == null && !(isGateway && hasNetworking) && conflictingContainer == null
    
    SaveActionBottomBar(
        isLoading.value,
        isSaving.value,
        canSave,
        SaveHandler(
            onSave,
            scope,
            container,
            context,
            isSaving,
            isLoading,
            draftName,
            draftSettings,
            selectedType,
            containerViewModel,
            isStartingProfile,
            draftFlags
        ),
        context.getString(R.string.save_changes),
        context.getString(R.string.saving),
        context.getString(R.string.saved)
    )
}
