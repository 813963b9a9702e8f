package app.ui.screen

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.telvolin.ContainerInfoReader
import app.ui.util.rememberClearFocus

@Composable
fun EditContainerScreen(
    container: ContainerInfo,
    repository: ContainerViewModel,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val clearFocus = rememberClearFocus()

    // The initial and temporary configs both come from the container. Any difference between them
    // counts as an unsaved change.
    val initialConfig = remember { mutableStateOf(container.toConfig()) }
    val tempConfig = remember { mutableStateOf(container.toConfig()) }
    val tempPath = remember { mutableStateOf(container.rootfsPath) }
    val initialPath = remember { mutableStateOf(container.rootfsPath) }

    val bridgeParentName = remember { mutableStateOf<String?>(null) }

    // The bridge parent name is resolved again whenever the edited path changes.
    LaunchedEffect(tempPath.value) {
        resolveBridgeParentName(context, tempPath, container, bridgeParentName)
    }

    val pickerRunning = remember { mutableStateOf(false) }
    val pickerAutostart = remember { mutableStateOf(false) }
    val pickerNetMode = remember { mutableStateOf<String?>(null) }
    val containers = repository.loadCachedContainers()

    // This has no remember, so it is checked again on every recomposition against the latest
    // gateway fields.
    val bridgeParentContainer = ContainerInfoReader.resolveEffectiveGatewayConnection(
        container.name,
        tempConfig.value.gatewayContainer,
        tempConfig.value.gatewayNet,
        tempConfig.value.gatewayIface,
        tempConfig.value.gatewayBridge,
        containers,
        context
    )

    // The result is recalculated only when the net mode, static IP or container list changes. The
    // container being edited is skipped, so keeping its own address is not a conflict.
    val conflictingContainer = remember(
        tempConfig.value.netMode,
        tempConfig.value.staticNatIp,
        containers
    ) {
        // Another container already using the requested static NAT address
        if (tempConfig.value.netMode == "nat" && tempConfig.value.staticNatIp.isNotEmpty()) {
            containers.firstOrNull { c ->
                c.name != container.name && c.staticNatIp == tempConfig.value.staticNatIp
            }
        } else null
    }

    // The result is derived from state, so readers recompose only when the modified flag flips.
    val modified = remember {
        derivedStateOf {
            tempConfig.value != initialConfig.value ||
            tempPath.value != initialPath.value
        }
    }

    val hasChanges = modified.value
    // Any unsaved edit turns off the autostart choice. Reverting the edits does not turn it back
    // on.
    LaunchedEffect(hasChanges) {
        if (hasChanges) pickerAutostart.value = false
    }

    Scaffold(
        topBar = { buildNukeTopBar(context, container, clearFocus, onBack) },
        bottomBar = {
            EditContainerSaveBar(
                bridgeParentContainer = bridgeParentContainer,
                conflictingContainer = conflictingContainer,
                context = context,
                pickerRunning = pickerRunning,
                pickerAutostart = pickerAutostart,
                modified = modified,
                bridgeParentName = bridgeParentName,
                tempNetConfig = tempConfig,
                clearFocus = clearFocus,
                coroutineScope = coroutineScope,
                container = container,
                netModePendidingApply = pickerNetMode,
                tempPath = tempPath,
                repository = repository,
                initialPath = initialPath,
                initialConfig = initialConfig
            )
        },
        containerColor = Color.Transparent,
        content = { innerPadding ->
            EditContainerScaffoldContent(
                innerPadding = innerPadding,
                repository = repository,
                container = container,
                bridgeParentContainer = bridgeParentContainer,
                conflictingContainer = conflictingContainer,
                tempNetConfig = tempConfig,
                pickerNetMode = pickerNetMode,
                clearFocus = clearFocus,
                context = context,
                tempPath = tempPath,
                bridgeParentName = bridgeParentName
            )
        }
    )
}
