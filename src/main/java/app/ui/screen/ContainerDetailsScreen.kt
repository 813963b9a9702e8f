/*
 * Renders the details screen for one container and keeps its state fresh while the screen is
 * shown. ContainerDetailsScreen holds the shared states (verified OS info, init-system check,
 * cached disk usage and a retry counter) and updates them from effects keyed on the container
 * name. It then hands all of them to the Scaffold content. The card composables below use the same
 * 180 ms fade-and-slide entry. SyncedGrid lays cards in two columns whose rows share one height,
 * and formatBytes and differs are small helpers for sizes and OS-info comparison.
 */
package app.ui.screen

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.telvolin.ContainerInfo
import app.telvolin.ContainerOsInfoManager
import app.telvolin.DiskUsage
import app.telvolin.OsInfo
import app.telvolin.DiskUsageCache
import com.telvolin.app.R
import com.telvolin.app.service.TerminalSessionService

@Composable
fun ContainerDetailsScreen(
    containerInfo: ContainerInfo,
    onImportTarball: () -> Unit,
    onEdit: (Any?) -> Unit = {},
    onTerminal: () -> Unit = {}
) {
    // The navigation passes the back action as onImportTarball, the init-system route as onEdit.
    val container = containerInfo
    val onBack = onImportTarball
    val onAction = onEdit
    // onEdit and onTerminal keep their roles under new names and are only forwarded to
    // ContainerDetailsContent, as onAction and onNavigate.
    val onNavigate = onTerminal
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // The same MutableIntState object goes to both ContainerStatusPoller and
    // ContainerDetailsContent, so a write by either one is read by the other.
    val retryKey = remember { mutableIntStateOf(0) }

    // The verified OS info is the source of truth for UI gating
    val verifiedOsInfo = remember {
        // This is read once, on first composition; the lifecycle effect below overwrites it on
        // every resume.
        mutableStateOf(ContainerOsInfoManager.getOsInfo(context, container.name))
    }
    
    // The card shows the checking state until InitSystemCheck writes a result into this state.
    val isCheckingInit = remember { mutableStateOf<InitSystemState>(CheckingState.INSTANCE) }
    
    // Baseline resources from cache, only for running containers
    val diskUsage = remember {
        mutableStateOf(
            if (container.isRunning) {
                // The lookup holds the map's own monitor and is keyed by rootfsPath, not by name;
                // a missing entry yields null through the nullable cast.
                synchronized(DiskUsageCache.entries) { DiskUsageCache.entries[container.rootfsPath] as DiskUsage? }
            } else null
        )
    }
    
    // Reset verification state when container changes
    LaunchedEffect(container.name) {
        // The `remember` above has no key, so a new container `name` would otherwise keep the
        // previous container's check result.
        isCheckingInit.value = CheckingState.INSTANCE
        // InitSystemCheck returns a function that is called with this effect's CoroutineScope, so
        // its work is cancelled when the name changes or the screen leaves composition.
        InitSystemCheck(container, isCheckingInit)(this)
    }

    // Refresh the OS info whenever the screen is back in the foreground
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(container.name) {
        // The block runs again on every return to RESUMED and is cancelled when the screen drops
        // below RESUMED. Keying on `container.name` restarts the loop for a different container.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Each write replaces the whole OsInfo value, which recomposes every reader of
            // verifiedOsInfo.
            verifiedOsInfo.value = ContainerOsInfoManager.getOsInfo(context, container.name)
        }
    }

    // This effect only runs while the container is running. If the container stops, the effect
    // leaves composition and is cancelled, and `diskUsage` keeps its last value. When the `name`
    // changes, the cache is read again because the `remember` above has no key.
    if (container.isRunning) {
        LaunchedEffect(container.name) {
            diskUsage.value = synchronized(DiskUsageCache.entries) { DiskUsageCache.entries[container.rootfsPath] as DiskUsage? }
            // LoadConfigEffect runs inside this coroutine and only for sparse-image containers, so
            // it is cancelled together with the effect.
            if (container.useSparseImage) LoadConfigEffect(container, diskUsage)
        }
    }

    // Checks the running state every 2 s while the screen is shown; a stopped container leaves it.
    LaunchedEffect(container.name) {
        ContainerStatusPoller(context, container, verifiedOsInfo, retryKey, onBack)
    }

    // ContainerDetailsContent returns a function that is invoked here with the Scaffold's inner
    // padding, so the body is laid out below the top bar.
    Scaffold(
        topBar = { ContainerDetailsTopBar(container, onBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        ContainerDetailsContent(
            container, context, verifiedOsInfo, diskUsage, snackbarHostState, retryKey,
            onNavigate, onAction, isCheckingInit
        ).invoke(padding)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContainerDetailsTopBar(container: ContainerInfo, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(container.name) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The content description comes from a string resource, so screen readers announce
                // the back action in the app's language.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, LocalContext.current.getString(R.string.back))
            }
        }
    )
}

@Composable
fun IdentityToken(
    label: String, value: String, icon: Painter, color: Color,
    modifier: Modifier = Modifier
) {
    // The single color is drawn at 8% alpha as the fill and at 15% as the border; fillMaxWidth is
    // appended after the caller's modifier.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = color.copy(alpha = 0.08f),
        border = BorderStroke(1.dp, color.copy(alpha = 0.15f))
    ) {
        IdentityTokenLambda(value, icon, color, label).invoke()
    }
}

@Composable
fun PremiumInitSystemCard(
    initSystemState: InitSystemState,
    onClick: (InitSystemState) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // visible starts false and turns true after the first composition, so animatedEntry runs from
    // 0 to 1 once each time the card enters composition.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }
    val animatedEntry by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(180, easing = LinearOutSlowInEasing),
        label = "initsystem_fade"
    )
    
    val isAvailable = initSystemState is InitSystemAvailable
    val label = if (isAvailable) {
        // The `when` is used as an expression over all three InitSystem values, so adding an enum
        // value stops compilation until a label is added here.
        when (initSystemState.initSystem) {
            InitSystem.SYSTEMD -> context.getString(R.string.systemd)
            InitSystem.PROCD -> context.getString(R.string.openwrt)
            InitSystem.OPENRC -> context.getString(R.string.openrc)
        }
    } else {
        context.getString(R.string.init_system)
    }

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 88.dp)
            .alpha(animatedEntry)
            .graphicsLayer {
                // Slide in while fading
                translationY = (1f - animatedEntry) * 8.dp.toPx()
            },
        shape = RoundedCornerShape(20.dp),
        color = if (isAvailable) MaterialTheme.colorScheme.surfaceContainerHigh 
               else MaterialTheme.colorScheme.surfaceContainerLow.copy(alpha = 0.5f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f))
    ) {
        // The action slot is a lambda that builds PremiumInitActionContent from the same state and
        // click handler, with the value InitSystemCardContent passes in as its argument.
        InitSystemCardContent(initSystemState, label, { PremiumInitActionContent(initSystemState, onClick, it) }, context)
    }
}

@Composable
fun SparseDiskUsageCard(
    diskUsage: DiskUsage?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }
    val animatedEntry by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(180, easing = LinearOutSlowInEasing),
        label = "disk_usage_card_fade"
    )
    
    // Progress animation
    val targetFraction = if (diskUsage != null && diskUsage.totalBytes > 0) {
        (diskUsage.usedBytes.toFloat() / diskUsage.totalBytes).coerceIn(0f, 1f)
    } else 0f
    
    // The target is the used share clamped to 0..1; for example, 3 GiB used of 12 GiB gives 0.25,
    // while a null usage or a zero total gives 0 and avoids dividing by zero. The State object
    // itself is handed to DiskUsageCard, not its current value.
    val animatedFraction = animateFloatAsState(
        targetValue = targetFraction,
        animationSpec = tween(180, easing = LinearOutSlowInEasing),
        label = "disk_usage_progress"
    )

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 88.dp)
            .alpha(animatedEntry)
            .graphicsLayer {
                // Slide in while fading
                translationY = (1f - animatedEntry) * 8.dp.toPx()
            },
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f))
    ) {
        DiskUsageCard(animatedFraction, context, diskUsage).invoke()
    }
}

@Composable
fun SyncedGrid(
    items: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier
) {
    // The column count is fixed at two here.
    SubcomposeLayout(modifier.fillMaxWidth(), SyncedGridContent(items, 2))
}

/**
 * Lays the items out in [columns] equal columns 12 dp apart; every cell of a row takes the height
 * of the row's tallest cell (its intrinsic height at the column width).
 */
fun SyncedGridContent(items: List<@Composable () -> Unit>, columns: Int): SubcomposeMeasureScope.(Constraints) -> MeasureResult = { constraints ->
    val spacing = 12.dp.roundToPx()
    val cellWidth = ((constraints.maxWidth - spacing * (columns - 1)) / columns).coerceAtLeast(0)
    val rows = items.indices.chunked(columns).map { row ->
        val cells = row.map { i -> subcompose(i, items[i]) }
        // Intrinsic heights are queried at the column width before any child is measured; an empty
        // row falls back to 0.
        val height = cells.flatten().maxOfOrNull { it.maxIntrinsicHeight(cellWidth) } ?: 0
        // Each cell is measured at exactly cellWidth by the row height. For example, at 3× density
        // the spacing is 36 px, so a 1000 px maximum gives cells 482 px wide.
        cells.map { measurables -> measurables.map { it.measure(Constraints.fixed(cellWidth, height)) } } to height
    }
    val totalHeight = rows.sumOf { it.second } + spacing * (rows.size - 1).coerceAtLeast(0)
    layout(constraints.maxWidth, totalHeight) {
        var y = 0
        // A short last row keeps its cells in the left columns, and the x offset is column ×
        // (cellWidth + spacing).
        rows.forEach { (cells, height) ->
            cells.forEachIndexed { column, placeables -> placeables.forEach { it.place(column * (cellWidth + spacing), y) } }
            // Spacing is also added after the last row, but nothing is placed there, and
            // totalHeight counts only the gaps between rows.
            y += height + spacing
        }
    }
}

@Composable
fun TerminalCard(
    cardKey: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The running sessions of the container named `cardKey`.
    val sessionCount = remember(cardKey) { derivedStateOf { TerminalSessionService.sessions.values.count { it.containerName == cardKey } } }
    // This uses the same fade-in pattern as the other cards; the remember is unkeyed, so a new
    // cardKey does not replay the entry animation.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }
    val animatedEntry by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(180, easing = LinearOutSlowInEasing),
        label = "terminal_card_fade"
    )

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 88.dp)
            .alpha(animatedEntry)
            .graphicsLayer {
                // Slide in while fading
                translationY = (1f - animatedEntry) * 8.dp.toPx()
            },
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f))
    ) {
        // sessionCount is passed as a State, so TerminalCardContent reads the current count
        // itself.
        TerminalCardContent(onClick, context, sessionCount).invoke()
    }
}

/**
 * The text is formatted with the default locale, so the decimal separator can be a comma.
 */
fun formatBytes(bytes: Long): String {
    // 1024³ fits in Int. For example, 1610612736 bytes gives 1.5 → "1.5 GB", while 524288000 bytes
    // is below 1 GB and gives "500 MB"; zero gives "0 MB".
    val gb = bytes.toDouble() / (1024 * 1024 * 1024)
    return if (gb >= 1.0) "%.1f GB".format(gb)
    else "%.0f MB".format(bytes.toDouble() / (1024 * 1024))
}

/**
 * The 11 fields are compared with equals. They include uptime, CPU and RAM figures, so a change in
 * any live statistic alone counts as a difference.
 */
fun OsInfo.differs(other: OsInfo): Boolean =
    this.prettyName != other.prettyName || this.name != other.name ||
            this.version != other.version || this.versionId != other.versionId ||
            this.id != other.id || this.hostname != other.hostname ||
            this.ipAddress != other.ipAddress || this.uptime != other.uptime ||
            this.cpuUsage != other.cpuUsage || this.ramUsageMb != other.ramUsageMb ||
            this.ramPercent != other.ramPercent
