/*
 * Edits one container's settings and root filesystem path, keeping an editable copy of each beside
 * its starting copy so that any difference counts as an unsaved change. Every recomposition
 * reloads the cached container list. That list is used to resolve gateway errors for the edited
 * gateway fields and to find another container already holding the same static NAT address. All of
 * this state is handed as MutableState objects to the save bar and the form content, which read
 * and write it, so edits made in the form reach the save bar through the same objects.
 */
package app.ui.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.telvolin.ContainerInfoReader
import app.ui.component.isValidContainerPath
import com.telvolin.app.R
import app.ui.util.rememberClearFocus

/**
 * Owns all edit state. The child composables get the same state objects, not copies.
 */
@Composable
fun EditContainerScreen(
    container: ContainerInfo,
    repository: ContainerViewModel,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val clearFocus = rememberClearFocus()

    // Both configs start from container.toConfig(), so the screen opens with no changes. The
    // remember call has no key, so passing a different container later does not reset them.
    val initialConfig = remember { mutableStateOf(container.toConfig()) }
    val tempConfig = remember { mutableStateOf(container.toConfig()) }
    // tempPath is what the form edits; initialPath is the baseline for change detection.
    val tempPath = remember { mutableStateOf(container.rootfsPath) }
    val initialPath = remember { mutableStateOf(container.rootfsPath) }

    val pathError = remember { mutableStateOf<String?>(null) }

    // The path error is worked out again whenever the edited path changes; an empty field keeps
    // the container's own path.
    LaunchedEffect(tempPath.value) {
        // A null error means the path passed isValidContainerPath. Otherwise the localized
        // absolute-path message is set.
        pathError.value = if (isValidContainerPath(tempPath.value.ifEmpty { container.rootfsPath })) null else context.getString(R.string.edit_path_must_be_absolute)
    }

    val isSaving = remember { mutableStateOf(false) }
    val isSaved = remember { mutableStateOf(false) }
    val saveError = remember { mutableStateOf<String?>(null) }
    // This is not remembered, so the cached list is read on every recomposition. The NAT conflict
    // check below is keyed on this list.
    val containers = repository.loadCachedContainers()

    // Recomputed on every recomposition from the edited gateway settings, this container's name
    // and the cached list.
    val gatewayErrors = ContainerInfoReader.resolveEffectiveGatewayConnection(
        container.name,
        tempConfig.value.gatewayContainer,
        tempConfig.value.gatewayNet,
        tempConfig.value.gatewayIface,
        tempConfig.value.gatewayBridge,
        containers,
        context
    )

    // Keyed on the mode, the address and the list, so the search runs again only when one of them
    // changes.
    val conflictingContainer = remember(
        tempConfig.value.netMode,
        tempConfig.value.staticNatIp,
        containers
    ) {
        // Another container already using the requested static NAT address
        if (tempConfig.value.netMode == "nat" && tempConfig.value.staticNatIp.isNotEmpty()) {
            // This container's own entry is skipped by name so it never conflicts with itself, and
            // only the first match is reported. Any mode other than "nat", or an empty address,
            // gives null.
            containers.firstOrNull { c ->
                c.name != container.name && c.staticNatIp == tempConfig.value.staticNatIp
            }
        } else null
    }

    // derivedStateOf reads all four states, so modified updates whenever an edited or a baseline
    // value changes. Configs are compared with their type's equality.
    val modified = remember {
        derivedStateOf {
            tempConfig.value != initialConfig.value ||
            tempPath.value != initialPath.value
        }
    }

    // Reading the value here gives LaunchedEffect a plain Boolean key, so the effect runs again
    // each time the flag flips.
    val hasChanges = modified.value
    // Any unsaved edit turns off the Saved mark. Reverting the edits does not turn it back on.
    LaunchedEffect(hasChanges) {
        if (hasChanges) isSaved.value = false
    }

    // The save bar gets the baseline states as well as the edited ones, and it clears focus on
    // save through onSave.
    Scaffold(
        topBar = { buildNukeTopBar(context, container, clearFocus, onBack) },
        bottomBar = {
            EditContainerSaveBar(
                container = container,
                conflictingContainer = conflictingContainer,
                gatewayErrors = gatewayErrors,
                hasChanges = modified,
                isSaved = isSaved,
                isSaving = isSaving,
                rootfsPath = tempPath,
                initialPath = initialPath,
                initialConfig = initialConfig,
                saveError = saveError,
                pathError = pathError,
                config = tempConfig,
                containerViewModel = repository,
                scope = coroutineScope,
                onSave = clearFocus,
                context = context
            )
        },
        containerColor = Color.Transparent,
        content = { innerPadding ->
            EditContainerScaffoldContent(
                repository = repository,
                container = container,
                gatewayErrors = gatewayErrors,
                conflictingContainer = conflictingContainer,
                config = tempConfig,
                saveError = saveError,
                clearFocus = clearFocus,
                context = context,
                tempPath = tempPath,
                pathError = pathError
            )(innerPadding)
        }
    )
}

/** The edit screen's top bar: the title and a back button that first clears focus. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun buildNukeTopBar(context: Context, container: ContainerInfo, clearFocus: () -> Unit, onBack: () -> Unit) {
    TopAppBar(
        title = { EditContainerTitle(context, container) },
        navigationIcon = { IconButton(onClick = { clearFocus(); onBack() }) { EditScreenBackIcon(context) } }
    )
}
