package app.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.ContainerInfoReader

/**
 * New-container step 2: the edit screen's option editors on the form's config. Save hands the
 * edited config on; it is blocked while the gateway settings have an error or the static NAT
 * address is taken by another container.
 */
@Composable
fun ContainerConfigScreen(
    config: ContainerConfig,
    initialName: String,
    existingContainers: List<ContainerInfo>,
    onSave: (ContainerConfig) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val state = remember { mutableStateOf(config) }
    val c = state.value
    val gatewayErrors = ContainerInfoReader.resolveEffectiveGatewayConnection(
        initialName, c.gatewayContainer, c.gatewayNet, c.gatewayIface, c.gatewayBridge, existingContainers, context
    )
    val conflictingContainer = if (c.netMode == "nat" && c.staticNatIp.isNotEmpty()) {
        existingContainers.firstOrNull { it.staticNatIp == c.staticNatIp }
    } else null
    val gatewayOk = c.netMode != "gateway" ||
        listOf(gatewayErrors.container, gatewayErrors.net, gatewayErrors.iface, gatewayErrors.bridge).all { it == null }

    Scaffold(
        topBar = { AppBarContentLambda(3, context, onBack)() },
        bottomBar = { ActionItemContent(context, onSave, gatewayOk && conflictingContainer == null, state) },
        containerColor = Color.Transparent
    ) { padding ->
        ContainerConfigContent(existingContainers, initialName, gatewayErrors, conflictingContainer, state, context, padding)
    }
}
