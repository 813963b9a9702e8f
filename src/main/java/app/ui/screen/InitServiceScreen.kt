/*
 * Provides the container services screens. Typealiases and function values adapt shared types for
 * the OpenRC screen. InitServiceScreen loads rows through loadServicesSuspend into a LoadState: it
 * checks that the init system is there, then sorts the rows by name. It shows the rows either as
 * one filtered list while a search query is set or as one pager page per category chip. The
 * selected key keeps the chip row and the pager in step. Each row action goes through run, which
 * reports the outcome and reloads. restartServiceJob runs the same check-then-load without
 * LoadState, writing into plain MutableStates.
 */
package app.ui.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.LoadingIndicator
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The service-state enum under the name the list and selectors use. */
typealias ServiceStatus2 = ServiceStatus

/** The row's actions as the card's toggles and menu take them. */
typealias InitServiceActions = InitServiceRow

/** A services screen's category (chip and pager page) as the screens name it. */
typealias InitServiceInfo = InitServiceFilterChip

/** A service row as loadServicesSuspend names it. */
typealias ServiceListRow = InitServiceRow

/** A Function0 menu action (inspect, edit) as ImageIconItem takes it. */
interface MenuItemAction : () -> Unit


/** OpenRC's check and loader as function values for OpenRcScreen. */
val openRcCheck: suspend (String) -> Any? = ::SearchTask
/**
 * Both values are callable references, so SearchTask and ServiceListLoader2 must match these
 * suspend signatures; InitServiceScreen later sorts the loader's rows by name.
 */
val openRcLoader: suspend (String) -> List<InitServiceRow> = ::ServiceListLoader2

/** The OpenRC services screen (route openrc/{c}) as Kotlin callers name it. */
@Composable
fun OpenRcScreen(containerName: String, onNavigateBack: () -> Unit) =
    OpenRcScreen.OpenRcScreen(containerName, onNavigateBack, currentComposer, 0)

/**
 * Composable because two branches read MaterialTheme: ABNORMAL uses the theme's error color and
 * MASKED or UNKNOWN use its outline color, so these follow the theme while the other four statuses
 * use fixed ARGB values; every listed branch returns a color, despite the nullable type.
 */
@Composable
fun statusColorFor(status: ServiceStatus): Color? = when (status) {
    ServiceStatus.ENABLED_RUNNING -> Color(0xFF4CAF50)
    ServiceStatus.ENABLED_STOPPED -> Color(0xFF2196F3)
    ServiceStatus.DISABLED_STOPPED -> Color(0xFF9E9E9E)
    ServiceStatus.ABNORMAL -> MaterialTheme.colorScheme.error
    ServiceStatus.STATIC -> Color(0xFF9C27B0)
    ServiceStatus.MASKED, ServiceStatus.UNKNOWN -> MaterialTheme.colorScheme.outline
}

/**
 * Runs the services list's load again in a new job of [scope] (the screen's reload, after an
 * action): [check] tells whether [containerName]'s init system is there; if so [loader] reads its
 * rows into [rowsState], else [availableState] turns false.
 */
@Suppress("UNCHECKED_CAST")
fun restartServiceJob(
    scope: CoroutineScope,
    rowsState: MutableState<*>,
    availableState: MutableState<*>,
    loader: Function2<*, *, *>,
    containerName: String,
    check: Function2<*, *, *>
) {
    // Each call starts a separate job without cancelling earlier ones, so the job that finishes
    // last decides the value left in the states.
    scope.launch {
        // Only a Boolean true counts as available; null, false or any other value takes the else
        // branch, which leaves rowsState holding its previous rows.
        if ((check as suspend (String) -> Any?)(containerName) == true) {
            (rowsState as MutableState<Any?>).value = (loader as suspend (String) -> Any?)(containerName)
        } else {
            (availableState as MutableState<Any?>).value = false
        }
    }
}

/**
 * The Box fills the width and centers the text; callers pass weight or fillMaxSize for the height.
 */
@Composable
fun InitServiceEmptyState(emptyRes: Int, modifier: Modifier) {
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(stringResource(emptyRes), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * The services screen of one init system: [check] tells whether it is there, [loader] reads the
 * rows; they show under category chips (a pager page per chip) or, while searching, in one list.
 * An action's result goes to a snackbar, or its error lines to a dialog; then the list reloads.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun InitServiceScreen(
    containerName: String,
    titleRes: Int,
    onBack: () -> Unit,
    check: suspend (String) -> Any?,
    loader: suspend (String) -> List<InitServiceRow>,
    categories: List<InitServiceInfo>,
    initialKey: String
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    // Any LoadState that is neither ErrorState nor ReadyState, as this starting value is checked
    // below, shows the loading spinner.
    val state = remember { mutableStateOf<LoadState>(ActionStarted.INSTANCE) }
    var query by remember { mutableStateOf("") }
    var errorLines by remember { mutableStateOf<List<String>?>(null) }
    // indexOfFirst returns -1 for an unknown initialKey, and coerceAtLeast turns that into page 0;
    // the page count follows categories.size.
    val pager = rememberPagerState(categories.indexOfFirst { it.id == initialKey }.coerceAtLeast(0)) { categories.size }
    // A local suspend function, so the first load and every action share it; check is narrowed to
    // a strict == true, and rows are sorted by name before loadServicesSuspend stores them.
    suspend fun reload() = loadServicesSuspend(state, containerName, { check(it) == true }, { loader(it).sortedBy { row -> row.name } })
    // Keyed on containerName, so switching containers reloads and an unchanged name does not.
    LaunchedEffect(containerName) { reload() }
    // The chip of the page shown is the selected one; the chips row scrolls to it.
    val selected = remember { mutableStateOf(initialKey) }
    val chips = rememberLazyListState()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(pager.currentPage, PagerTitleSync(categories, pager, selected, null) as suspend CoroutineScope.() -> Unit)
    // Every change of selected restarts the chip-row scroll, whether it came from a swipe or a
    // chip tap.
    LaunchedEffect(selected.value) { ScrollToMatchingItemCoroutine(categories, chips, selected.value)() }
    // The name and label only feed the messages; action must be a suspend lambda returning
    // InitCommandResult, or the casts throw ClassCastException inside the coroutine.
    val run: (String, String, Any?) -> Unit = { name, label, action ->
        @Suppress("UNCHECKED_CAST")
        scope.launch {
            val r = (action as suspend () -> Any?)() as InitCommandResult
            // showSnackbar suspends until the snackbar is dismissed, so it runs in a child launch
            // and reload does not wait for it; on failure the dialog text starts with the
            // headline, followed by every error line and then every output line.
            if (r.isSuccess) launch { snackbar.showSnackbar(context.getString(R.string.action_successful, name, label)) }
            else errorLines = listOf(context.getString(R.string.failed_to_action, name, label)) + (r.error + r.output).map { it.toString() }
            // The reload runs after success and failure alike, so each card shows the status read
            // after the action.
            reload()
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(stringResource(titleRes)) }, navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
            })
        },
        snackbarHost = { SnackbarHost(snackbar) }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The state is read once into a local so the when below can smart-cast it to
            // ReadyState.
            val loaded = state.value
            when (loaded) {
                is ErrorState -> InitServiceEmptyState(R.string.no_services_found, Modifier.weight(1f))
                !is ReadyState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        LoadingIndicator()
                        Text(stringResource(R.string.fetching_services))
                    }
                }
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val all = loaded.rows as List<InitServiceRow>
                    // Remembered inside the ready branch, so the focus source is recreated
                    // whenever the screen leaves and re-enters that branch.
                    val searchSource = remember { MutableInteractionSource() }
                    InitServiceSearchFieldContent(query, { query = it }, searchSource, context, searchSource.collectIsFocusedAsState())()
                    LazyRow(state = chips, contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(categories.size) { i ->
                            val c = categories[i]
                            // A chip tap only animates the pager; selected changes afterwards
                            // through the page sync, and each chip's count runs its predicate over
                            // all rows, ignoring the query.
                            FilterChip(selected.value == c.id, { scope.launch { pager.animateScrollToPage(i) } },
                                label = { InitServiceFilterChip2(c, context, all.count(c.predicate as (InitServiceRow) -> Boolean))() })
                        }
                    }
                    // A non-blank query replaces the pager with one list of all rows whose name
                    // contains it, ignoring case; for example, "ssh" matches both "sshd" and
                    // "OpenSSH".
                    if (query.isNotBlank()) {
                        ServiceRows(all.filter { it.name.contains(query, ignoreCase = true) }, R.string.no_services_found, run, Modifier.weight(1f))
                    } else {
                        // Each page filters the full row list with its own category's predicate,
                        // so one row can appear on several pages.
                        HorizontalPager(pager, Modifier.weight(1f)) { page ->
                            ServiceRows(all.filter(categories[page].predicate as (InitServiceRow) -> Boolean), categories[page].emptyRes, run, Modifier.fillMaxSize())
                        }
                    }
                }
            }
        }
    }
    // The dialog stays as long as errorLines is non-null; both dismissal and OK set it to null.
    errorLines?.let { lines ->
        AlertDialog(onDismissRequest = { errorLines = null }, confirmButton = {
            TextButton({ errorLines = null }) { Text(stringResource(android.R.string.ok)) }
        }, text = { Text(lines.joinToString("\n")) })
    }
}

@Composable
private fun ServiceRows(rows: List<InitServiceRow>, emptyRes: Int, run: (String, String, Any?) -> Unit, modifier: Modifier) {
    // An empty list shows the given resource: a category's emptyRes on pager pages, or
    // no_services_found for search results.
    if (rows.isEmpty()) InitServiceEmptyState(emptyRes, modifier)
    else LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Rows are keyed by name, so names must be unique; LazyColumn rejects duplicate keys.
        items(rows, key = { it.name }) { InitServiceCard(it, run) }
    }
}

@Composable
private fun InitServiceCard(row: InitServiceRow, run: (String, String, Any?) -> Unit) {
    // Each card keeps its own menu flag, keyed by the row's item key in the list.
    val menu = remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The !! relies on statusColorFor giving a color for every status, which each of
                // its branches does.
                Box(Modifier.size(10.dp).background(statusColorFor(row.status)!!, CircleShape))
                Text(row.name, Modifier.padding(start = 8.dp).weight(1f), style = MaterialTheme.typography.titleMedium)
            }
            if (row.description.isNotEmpty()) Text(row.description, style = MaterialTheme.typography.bodySmall)
            // The card content passes the label as Any, and it is cast to String here, so a
            // non-String label throws ClassCastException.
            InitServiceCardContent(row, { l, action -> run(row.name, l as String, action) }, LocalContext.current, menu)
        }
    }
}
