/*
 * Builds the scrolling option editor for a container, split into network, bind mounts, environment
 * and feature sections. Every field turns an edit into a new ContainerConfig: plain fields through
 * config.copy, and mode-numbered ones through ConfigUpdateHandler, which also clears focus.
 * Sections appear or hide with netMode, and the risky switches (hardware access, user namespaces,
 * privileged mode) open a confirmation dialog before the change goes out. Text drafts for new list
 * entries live in remembered state inside each editor, so they survive recomposition but are not
 * part of the config until added.
 */
package app.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.BindMount
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.GatewayErrors
import app.telvolin.PortForward
import app.telvolin.copy
import app.ui.theme.textFieldColors
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import ui.theme.ColorValue

/**
 * Each pair is the value stored in config.netMode and its chip label; the list order is the chip
 * order.
 */
private val NET_MODES = listOf("nat" to R.string.network_mode_nat, "gateway" to R.string.network_mode_gateway,
    "none" to R.string.network_mode_none, "host" to R.string.network_mode_host)
/**
 * PrivilegedDialog puts "full" before these five, so its switch states 1 to 5 line up with this
 * list.
 */
private val PRIVILEGED_OPTIONS = listOf("nomask", "nocaps", "noseccomp", "shared", "unfiltered-dev")

/**
 * The option editor of a container (edit screen and the new-container config step): network,
 * port forwards, bind mounts, environment and feature toggles. Every edit goes out as a new
 * config through onConfigChange; [header] comes first in the same scrolling column.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EditForm(
    config: ContainerConfig,
    onConfigChange: (ContainerConfig) -> Unit,
    containers: List<ContainerInfo>,
    containerName: String,
    gatewayErrors: GatewayErrors,
    conflictingContainer: ContainerInfo?,
    modifier: Modifier = Modifier,
    header: @Composable ColumnScope.() -> Unit = {},
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Remembered per focus manager so the same lambda is handed to ConfigUpdateHandler on every
    // recomposition.
    val clearFocus = remember(focusManager) { { focusManager.clearFocus() } }
    // Each call builds a ConfigUpdateHandler from the config of this composition and applies it to
    // the value; mode 10 is the network chip, 11 the gateway settings and 12 the GPU switch.
    fun update(mode: Int, value: Any) = ConfigUpdateHandler(config, clearFocus, onConfigChange, mode)(value)

    Column(
        modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The header sits inside the same scrolling column, so it scrolls away with the form.
        header()

        SectionHeader(context.getString(R.string.edit_network))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected when config.netMode equals its value; tapping "host" sends
            // update(10, "host").
            NET_MODES.forEach { (mode, label) ->
                FilterChip(selected = config.netMode == mode, onClick = { update(10, mode) }, label = { Text(context.getString(label)) })
            }
        }
        // The gateway section is composed in every mode but enabled only in gateway mode; its four
        // gateway fields are bundled into one GatewayConfig and sent back through update(11, it).
        GatewaySettingsSection(
            enabled = config.netMode == "gateway",
            config = GatewayConfig(config.gatewayContainer, config.gatewayNet, config.gatewayIface, config.gatewayBridge),
            onConfigChange = { update(11, it) },
            containerName = containerName,
            containers = containers,
            errors = gatewayErrors,
        )
        // IPv6 and DNS only apply when the container has its own network, so "none" and "host"
        // hide them while "nat" and "gateway" show them.
        if (config.netMode != "none" && config.netMode != "host") {
            SwitchItem(Icons.Default.Memory, context.getString(R.string.edit_disable_ipv6), checked = config.disableIPv6,
                onCheckedChange = { onConfigChange(config.copy(disableIPv6 = it)) })
            TextRow(context.getString(R.string.edit_dns_servers), config.dnsServers, leadingIcon = { DnsIconComposable() }) { onConfigChange(config.copy(dnsServers = it)) }
        }
        // Static IP, upstream interfaces and port forwards are shown only in NAT mode.
        if (config.netMode == "nat") {
            // A non-null conflictingContainer turns the static IP field red, with a message naming
            // that container.
            val conflict = conflictingContainer?.let { context.getString(R.string.edit_ip_in_use, it.name) }
            TextRow(context.getString(R.string.edit_static_nat_ip), config.staticNatIp, conflict) {
                onConfigChange(config.copy(staticNatIp = it.trim()))
            }
            StringListEditor(
                context.getString(R.string.edit_upstream_interfaces), context.getString(R.string.edit_interface_name),
                config.upstreamInterfaces.map { it as String }
            ) { onConfigChange(config.copy(upstreamInterfaces = it)) }
            SectionHeader(context.getString(R.string.edit_port_forwards))
            PortForwardingList(config.portForwards.map { it as PortForward }, { onConfigChange(config.copy(portForwards = it)) })
        }

        SectionHeader(context.getString(R.string.edit_bind_mounts))
        // Existing mounts get config and onConfigChange for their own rows, while a newly added
        // mount goes through onChange.
        BindMountEditor(config, onConfigChange, config.bindMounts.map { it as BindMount }) { onConfigChange(config.copy(bindMounts = it)) }

        SectionHeader(context.getString(R.string.environment_variables))
        EnvironmentEditor(config.envFileContent) { onConfigChange(config.copy(envFileContent = it)) }

        SectionHeader(context.getString(R.string.edit_features))
        // FeatureToggles receives the update function so its switches share the same mode numbers.
        FeatureToggles(config, onConfigChange, ::update)
    }
}

/** One line of text; [error] shows under it in the error colour, [leadingIcon] before it. */
@Composable
private fun TextRow(label: String, value: String, error: String? = null, leadingIcon: (@Composable () -> Unit)? = null, onChange: (String) -> Unit) {
    // isError and supportingText are both driven by error, so a null error shows neither.
    OutlinedTextField(
        value = value, onValueChange = onChange, label = { Text(label) }, leadingIcon = leadingIcon, singleLine = true,
        isError = error != null, supportingText = error?.let { { Text(it) } }, modifier = Modifier.fillMaxWidth()
    )
}

/** A removable row per entry, then a field and an add button for a new one. */
@Composable
private fun StringListEditor(title: String, hint: String, items: List<String>, onChange: (List<String>) -> Unit) {
    val context = LocalContext.current
    // The draft lives only in this editor and is not part of the config until added.
    var draft by remember { mutableStateOf("") }
    Text(title, style = MaterialTheme.typography.titleSmall)
    items.forEach { item ->
        RemovableRow(item) { onChange(items - item) }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(draft, { draft = it }, Modifier.weight(1f), label = { Text(hint) }, singleLine = true)
        // Adds the trimmed draft and clears the field; with ["eth0"] saved, a draft of " eth0 "
        // keeps the button disabled.
        TextButton(onClick = { onChange(items + draft.trim()); draft = "" }, enabled = draft.isNotBlank() && draft.trim() !in items) {
            Text(context.getString(R.string.add))
        }
    }
}

@Composable
private fun RemovableRow(text: String, onRemove: () -> Unit) {
    val context = LocalContext.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // The close icon carries the remove string as its content description.
        IconButton(onClick = onRemove) { Icon(Icons.Default.Close, context.getString(R.string.action_remove)) }
    }
}

/** A container path is usable when it is absolute. */
fun isValidContainerPath(path: String): Boolean = path.startsWith("/")

/** Bind mounts as host/container path rows with a remove button; a new one takes a host path (typed or picked as root) and a container path. */
@Composable
private fun BindMountEditor(config: ContainerConfig, onConfigChange: (ContainerConfig) -> Unit, mounts: List<BindMount>, onChange: (List<BindMount>) -> Unit) {
    val context = LocalContext.current
    // The three draft fields of a new mount, plus whether the host folder picker is open.
    var source by remember { mutableStateOf("") }
    var destination by remember { mutableStateOf("") }
    var readOnly by remember { mutableStateOf(false) }
    var picking by remember { mutableStateOf(false) }
    mounts.forEach { mount ->
        ContainerPathContentLambda(context, mount, onConfigChange, config)()
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(source, { source = it }, Modifier.weight(1f), label = { Text(context.getString(R.string.edit_host_path_label)) }, singleLine = true)
        TextButton(onClick = { picking = true }) { Text(context.getString(R.string.edit_browse)) }
    }
    // No error until something is typed: "" shows nothing, "mnt/data" shows the must-be-absolute
    // message, "/mnt/data" passes.
    val pathError = if (destination.isNotEmpty() && !isValidContainerPath(destination)) context.getString(R.string.edit_path_must_be_absolute) else null
    TextRow(context.getString(R.string.edit_container_path_label), destination, pathError) { destination = it }
    Row(verticalAlignment = Alignment.CenterVertically) {
        FilterChip(selected = readOnly, onClick = { readOnly = !readOnly }, label = { Text(context.getString(R.string.read_only)) })
        // Appends a mount with both paths trimmed and the read-only flag, then resets all three
        // drafts; the button needs a non-blank source and an absolute destination.
        TextButton(
            onClick = { onChange(mounts + BindMount(source.trim(), destination.trim(), readOnly)); source = ""; destination = ""; readOnly = false },
            enabled = source.isNotBlank() && isValidContainerPath(destination),
        ) { Text(context.getString(R.string.edit_add_bind_mount)) }
    }
    if (picking) {
        // The picker opens with showFiles false; a selection fills the source path and closes it.
        FilePickerDialog(onDismiss = { picking = false }, onSelect = { source = it; picking = false }, showFiles = false)
    }
}

/** KEY=value rows, kept as the .env text; EnvironmentVariablesDialog edits them. */
@Composable
private fun EnvironmentEditor(envContent: String, onChange: (String) -> Unit) {
    val context = LocalContext.current
    var editing by remember { mutableStateOf(false) }
    // Each parsed row is shown as KEY=value in the theme's font family.
    parseEnv(envContent).forEach { (key, value) ->
        Text("$key=$value", fontFamily = ColorValue.fontFamily, style = MaterialTheme.typography.bodyMedium)
    }
    TextButton(onClick = { editing = true }) { Text(context.getString(R.string.edit_environment)) }
    if (editing) {
        // The dialog edits the raw .env text and writes it back through onChange; its dismiss only
        // clears the editing flag.
        EnvironmentVariablesDialog(envContent, onChange, { editing = false }, context.getString(R.string.done))
    }
}

/** .env text to rows: one KEY=value a line; a line without = is a key with an empty value. */
fun parseEnv(text: String): List<Pair<String, String>> =
    text.lines().filter { it.isNotEmpty() }.map { it.substringBefore('=') to it.substringAfter('=', "") }

/** Rows to .env text, one KEY=value a line. */
fun formatEnv(rows: List<Pair<String, String>>): String = rows.joinToString("\n") { (k, v) -> "$k=$v" }

/** Hardware, privileged and security switches; the risky ones ask first. */
@Composable
private fun FeatureToggles(config: ContainerConfig, onConfigChange: (ContainerConfig) -> Unit, update: (Int, Any) -> Unit) {
    // Flags that open the hardware, user namespace and privileged dialogs.
    val context = LocalContext.current
    var confirmHardware by remember { mutableStateOf(false) }
    var confirmUserns by remember { mutableStateOf(false) }
    var editPrivileged by remember { mutableStateOf(false) }
    // Builds one ConfigFieldLambda switch row with an empty description and the default modifier.
    @Composable
    fun toggle(label: Int, checked: Boolean, enabled: Boolean = true, onChange: (Boolean) -> Unit) =
        ConfigFieldLambda(context.getString(label), "", checked, onChange, Modifier, enabled, null, null)()

    // Hardware access is only switchable while privileged is empty; switching it on asks first,
    // switching it off goes straight to update(1, false).
    toggle(R.string.hardware_access, config.enableHwAccess, config.privileged.isEmpty()) {
        if (it) confirmHardware = true else update(1, false)
    }
    // GPU mode needs the host network; ConfigUpdateHandler turns it off for any other mode.
    toggle(R.string.edit_gpu, config.enableGpuMode, config.netMode == "host") { update(12, it) }
    // The X11 flags field below appears only while this switch is on.
    toggle(R.string.edit_termux_x11, config.enableTermuxX11) { update(2, it) }
    if (config.enableTermuxX11) TextRow(context.getString(R.string.edit_tx11_flags), config.tx11ExtraFlags) { onConfigChange(config.copy(tx11ExtraFlags = it)) }
    toggle(R.string.edit_virgl, config.enableVirgl) { update(3, it) }
    // The virgl flags field slides in and out with the switch and is handed this scope to draw in.
    AnimatedVisibility(config.enableVirgl) { ContainerConfigField(config, RoundedCornerShape(16.dp), textFieldColors(), onConfigChange, context)(this) }
    toggle(R.string.edit_pulseaudio, config.enablePulseaudio) { update(4, it) }
    toggle(R.string.edit_selinux_permissive, config.selinuxPermissive) { update(5, it) }
    toggle(R.string.edit_android_storage, config.enableAndroidStorage) { update(0, it) }
    toggle(R.string.edit_volatile, config.volatileMode) { update(6, it) }
    toggle(R.string.edit_cgroupv1, config.forceCgroupv1) { update(7, it) }
    toggle(R.string.edit_block_nested_ns, config.blockNestedNs) { update(8, it) }
    // Like hardware access, switching user namespaces on asks first, while switching them off
    // applies at once with update(9, false).
    toggle(R.string.edit_allow_userns, config.allowUserns) { if (it) confirmUserns = true else update(9, false) }
    // Run at boot and the custom init command are written with a plain copy, not through
    // ConfigUpdateHandler.
    toggle(R.string.edit_run_at_boot, config.runAtBoot) { onConfigChange(config.copy(runAtBoot = it)) }
    TextRow(context.getString(R.string.edit_custom_init), config.customInit) { onConfigChange(config.copy(customInit = it)) }

    // The privileged option opens the first commit's dialog; its OK (ActionRunner mode 1) gives the option list.
    ConfigFieldLambda(context.getString(R.string.edit_privileged), config.privileged, config.privileged.isNotEmpty(), { editPrivileged = true }, Modifier, true, null, null)()

    // The confirm callback closes the dialog before applying update(1, true);
    // HardwareAccessDialogContent gets the typed state and whether it matches.
    if (confirmHardware) {
        PhraseConfirmDialog({ confirmHardware = false }, { confirmHardware = false; update(1, true) }) { typed, matches ->
            { HardwareAccessDialogContent(context, typed, matches)(this) }
        }
    }
    if (editPrivileged) {
        // Confirming closes the dialog and stores the returned option string as config.privileged.
        PrivilegedDialog(config.privileged, { editPrivileged = false }) { editPrivileged = false; onConfigChange(config.copy(privileged = it)) }
    }
    if (confirmUserns) {
        // This dialog has no phrase: OK closes it and applies update(9, true).
        DsDialog(onDismiss = { confirmUserns = false }, buttons = {
            DialogFooterRow(context.getString(R.string.cancel), context.getString(R.string.ok), { confirmUserns = false },
                { confirmUserns = false; update(9, true) })
        }) {
            Text(context.getString(R.string.edit_allow_userns), style = MaterialTheme.typography.titleLarge)
            Text(context.getString(R.string.edit_userns_warning))
        }
    }
}

/**
 * Privileged mode: "full" or any of the five flags, one switch each. PrivilegedModeDialogContent's
 * OK hands them to [onConfirm] as the option list once the phrase is typed, or at once when all are off.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun PrivilegedDialog(privileged: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    val context = LocalContext.current
    val options = listOf("full") + PRIVILEGED_OPTIONS
    // Built once from the value at open, so "nomask,shared" gives [false, true, false, false,
    // true, false]; later changes to privileged do not reset it.
    val on = remember { options.map { mutableStateOf(it in privileged.split(',')) } }
    // "full" and the five flags are kept in step: "full" sets or clears them all, all five on turn "full" on.
    LaunchedEffect(on[0].value, SyncToggleStates(on[0], on[1], on[2], on[3], on[4], on[5], null) as suspend CoroutineScope.() -> Unit)
    // This effect restarts whenever any of the five flag switches changes.
    LaunchedEffect(on[1].value, on[2].value, on[3].value, on[4].value, on[5].value,
        block = MasterToggleUpdater(on[1], on[2], on[3], on[4], on[5], on[0], null) as suspend CoroutineScope.() -> Unit)
    val typed = remember { mutableStateOf("") }
    // The phrase must match exactly, including case and spaces.
    val matches = typed.value == context.getString(R.string.edit_confirm_phrase)
    DsDialog(onDismiss = onDismiss, buttons = {
        PrivilegedModeDialogContent(context, onDismiss, onConfirm, matches || on.none { it.value }, false, on[0], on[1], on[2], on[3], on[4], on[5]).invoke()
    }) {
        Text(context.getString(R.string.edit_privileged), style = MaterialTheme.typography.titleLarge)
        DangerousWarningCard(context.getString(R.string.privileged_warning_title), context.getString(R.string.feat_privileged_desc))
        // One switch per option, where index i in options is index i in on.
        options.forEachIndexed { i, option -> ConfigFieldLambda(option, "", on[i].value, { on[i].value = it }, Modifier, true, null, null)() }
        // The field is marked as an error only once something is typed that does not match.
        ConfirmPhraseField(typed.value, { typed.value = it }, typed.value.isNotEmpty() && !matches)
        Text(context.getString(R.string.edit_confirm_phrase), fontWeight = FontWeight.Bold)
    }
}

/** A warning that only lets OK through once the confirmation phrase is typed exactly; [content] shows the warning and the field. */
@Composable
private fun PhraseConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, content: (MutableState<String>, Boolean) -> @Composable ColumnScope.() -> Unit) {
    val context = LocalContext.current
    val phrase = context.getString(R.string.edit_confirm_phrase)
    // The typed text is remembered per dialog, so each opening starts empty.
    val typed = remember { mutableStateOf("") }
    DsDialog(onDismiss = onDismiss, buttons = {
        DialogFooterRow(context.getString(R.string.cancel), context.getString(R.string.ok), onDismiss, onConfirm,
            confirmColor = MaterialTheme.colorScheme.error, confirmEnabled = typed.value == phrase)
    }) {
        // The caller's content gets the typed state and the match flag, and the phrase itself is
        // shown after it.
        content(typed, typed.value == phrase)(this)
        Text(phrase, fontWeight = FontWeight.Bold)
    }
}
