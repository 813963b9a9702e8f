/*
 * Builds the gateway part of the settings screen. A section lets the user choose a gateway from
 * the other containers and open a dialog that edits the network, interface and bridge. The dialog
 * keeps its own copies of those three values. On every recomposition it resolves them through
 * ContainerInfoReader.resolveEffectiveGatewayConnection and enables OK only while that result
 * reports no error. On OK the section merges the edits into a copy of the current config, passes
 * it to onConfigChange and closes the dialog. Cancel or dismiss discards the edits. ExplainedField
 * is a titled, described single-line text field that can show an error.
 */
package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Router
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.textFieldColors
import app.ui.component.DropdownComponents.showDsDropdown
import app.telvolin.ContainerInfo
import app.telvolin.ContainerInfoReader
import app.telvolin.GatewayErrors
import com.telvolin.app.R

/** Kotlin's copy for the Java GatewayConfig. */
fun GatewayConfig.copy(container: String = this.container, net: String = this.net, iface: String = this.iface, bridge: String = this.bridge) =
  GatewayConfig(container, net, iface, bridge)

@Composable
fun GatewayConfigureDialog(
  containerName: String,
  gatewayContainer: String,
  containers: List<ContainerInfo>,
  selectedNet: String,
  selectedIface: String,
  selectedBridge: String,
  onApply: (String, String, String) -> Unit,
  onDismiss: () -> Unit,
) {
  val context = LocalContext.current
  // remember has no keys, so the states are seeded from selectedNet, selectedIface and
  // selectedBridge only when the dialog enters composition, and later changes to those parameters
  // do not overwrite the user's edits.
  val netState = remember { mutableStateOf(selectedNet) }
  var net by netState
  val ifaceState = remember { mutableStateOf(selectedIface) }
  var iface by ifaceState
  val bridgeState = remember { mutableStateOf(selectedBridge) }
  var bridge by bridgeState
  // This runs on each recomposition with the current edited values, so the field errors and
  // isValid follow every change the user makes.
  val gatewayConnection =
    ContainerInfoReader.resolveEffectiveGatewayConnection(
      containerName,
      gatewayContainer,
      net,
      iface,
      bridge,
      containers,
      context,
    )
  // The dialog can only be applied when none of the edited fields has an error
  val isValid =
    gatewayConnection.iface == null && gatewayConnection.net == null && gatewayConnection.bridge == null

  DsDialog(
    onDismiss = onDismiss,
    modifier = Modifier.imePadding(),
    actions = {
      TextButton(onClick = onDismiss) {
        Text(context.getString(android.R.string.cancel))
      }
      Button(
        onClick = { onApply(net, iface, bridge) },
        enabled = isValid,
      ) {
        Text(context.getString(android.R.string.ok))
      }
    },
    content = {
      Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // The MutableState holders are passed rather than their values, so any write through them
        // updates net, iface and bridge in this dialog and triggers a new resolution.
        GatewayConfigureContent(context, gatewayConnection, ifaceState, netState, bridgeState)(this)
      }
    },
  )
}

@Composable
fun GatewaySettingsSection(
  enabled: Boolean,
  config: GatewayConfig,
  onConfigChange: (GatewayConfig) -> Unit,
  containerName: String,
  containers: List<ContainerInfo>,
  errors: GatewayErrors,
) {
  val context = LocalContext.current
  var showDialog by remember { mutableStateOf(false) }
  // Only names of other containers are offered, so the current container never appears. The list
  // is recomputed only when containers or containerName change.
  val containerOptions =
    remember(containers, containerName) {
      containers.map { it.name }.filter { it != containerName }
    }
  // Only one message is shown for the dialog's fields, chosen in the order iface, bridge, net. For
  // example, if both iface and bridge have errors, only the iface message appears.
  val dialogError = errors.iface ?: errors.bridge ?: errors.net

  // Disabling hides the whole section, but the dialog block below sits outside this check, so a
  // dialog that is already open stays on screen.
  if (enabled) {
    Column(
      modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      Text(
        text = context.getString(R.string.gateway_settings),
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.primary,
      )

      Text(
        text = context.getString(R.string.gateway_settings_description),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.secondary,
      )

      // With no other containers, the dropdown is disabled and shows the no-candidates message
      // instead of errors.container, while isError still depends only on errors.container.
      val noGatewayCandidates = containerOptions.isEmpty()
      showDsDropdown(
        label = context.getString(R.string.gateway_container),
        selectedOption = config.container,
        options = containerOptions,
        optionLabel = { it },
        onOptionSelected =
          remember(onConfigChange, config) {
            { selected: String -> onConfigChange(config.copy(container = selected)) }
          },
        icon = Icons.Default.Router,
        isError = errors.container != null,
        errorMessage =
          if (noGatewayCandidates) context.getString(R.string.error_no_gateway_candidates) else errors.container,
        enabled = !noGatewayCandidates,
      )

      SettingsRowCard(
        title = context.getString(R.string.gateway_configure),
        value = "",
        onClick = remember { { showDialog = true } },
        icon = Icons.Default.Tune,
        subtitle = context.getString(R.string.gateway_configure_intro),
      )

      if (dialogError != null) {
        Text(
          text = dialogError,
          style = MaterialTheme.typography.bodySmall,
          color = MaterialTheme.colorScheme.error,
          modifier = Modifier.padding(start = 4.dp),
        )
      }
    }
  }

  if (showDialog) {
    GatewayConfigureDialog(
      containerName = containerName,
      gatewayContainer = config.container,
      containers = containers,
      selectedNet = config.net,
      selectedIface = config.iface,
      selectedBridge = config.bridge,
      onApply =
        remember(onConfigChange, config) {
          { net: String, iface: String, bridge: String ->
            onConfigChange(config.copy(net = net, iface = iface, bridge = bridge))
            showDialog = false
          }
        },
      onDismiss = remember { { showDialog = false } },
    )
  }
}

/**
 * A non-null error both shows its text under the field and puts the field in its error state,
 * while null removes the supporting text entirely.
 */
@Composable
fun ExplainedField(
  title: String,
  description: String,
  value: String,
  onValueChange: (String) -> Unit,
  placeholder: String,
  error: String?,
) {
  Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
    Text(
      text = title,
      style = MaterialTheme.typography.bodyLarge,
      fontWeight = FontWeight.SemiBold,
    )
    Text(
      text = description,
      style = MaterialTheme.typography.bodySmall,
      color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    OutlinedTextField(
      value = value,
      onValueChange = remember(onValueChange) { { newValue: String -> onValueChange(newValue) } },
      modifier = Modifier.fillMaxWidth(),
      placeholder = { Text(placeholder) },
      supportingText =
        if (error != null) {
          { Text(error) }
        } else {
          null
        },
      isError = error != null,
      singleLine = true,
      shape = RoundedCornerShape(16.dp),
      colors = textFieldColors(),
    )
  }
}
