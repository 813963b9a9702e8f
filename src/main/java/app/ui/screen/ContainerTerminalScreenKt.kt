/*
 * Hosts the terminal tabs for one container. It binds to the terminal service on entry and holds
 * the bound session, the tab list and the selected tab id as Compose state, which it hands to
 * effects and helper composables. Tabs are reloaded when the session or the title source changes,
 * and pruned when the service's session count changes. A user picker opens new tabs, and a
 * confirmation dialog can guard closing one. `closeTerminalTab` ends a tab's shell and then moves
 * the selection to a neighbouring tab.
 */
package app.ui.screen

import android.app.Activity
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.telvolin.app.R
import com.telvolin.app.service.TerminalSessionService
import app.ui.component.DsDialog
import app.terminal.TerminalClient
import app.telvolin.TelvolinPrefs
import app.telvolin.ContainerOsInfoManager
import app.telvolin.AnimationSpecs
import model.ContainerState
import kotlinx.coroutines.CoroutineScope
import java.io.File

@Composable
fun ContainerTerminalScreen(
    containerName: String,
    users: List<String>,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val activity = context as? Activity
    // Both preferences are read once through `remember` with no key, so a change made elsewhere
    // only takes effect after the screen leaves composition and is composed again.
    val isDarkTheme = remember { TelvolinPrefs.getInstance(context).prefs.getBoolean("terminal_dark_theme", false) }
    val confirmClose = remember { TelvolinPrefs.getInstance(context).prefs.getBoolean("terminal_confirm_close", false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val currentSession = remember { mutableStateOf<ContainerState?>(null) }

    // Keyed on Unit, so the effect runs once per entry into composition; the result returned by
    // `bindTerminalService` is the dispose handler that runs when the screen leaves.
    DisposableEffect(Unit) {
        bindTerminalService(context, currentSession)
    }

    // Puts "root" first only when it is missing, so ["alice"] becomes ["root","alice"] while
    // ["bob","root"] keeps its order; it is recomputed whenever `users` changes.
    val allUsers = remember(users) {
        val list = users.toMutableList()
        if (!list.contains("root")) list.add(0, "root")
        list
    }

    // The tab list and the selected id are shared with every helper below, and the selected id
    // starts as the empty string.
    val terminalSessions = remember { mutableStateListOf<TerminalTab>() }
    val currentTabId = remember { mutableStateOf("") }

    // User picker popup
    val showUserPicker = remember { mutableStateOf(false) }
    // Tab awaiting close confirmation
    val tabToClose = remember { mutableStateOf<TerminalTab?>(null) }

    // Title from the container's OS info, else the first 12 characters of its name
    val containerTitle = remember(containerName) {
        // With name "abcdefghijklmnop", the fallback title is "abcdefghijkl".
        val default = containerName.take(12)
        mutableStateOf(ContainerOsInfoManager.getOsInfo(context, containerName)?.prettyName ?: default)
    }
    // The flag is true only when the title differs from the 12-character prefix, so an OS pretty
    // name that equals that prefix counts as no OS title.
    val hasOsTitle = remember { mutableStateOf(containerTitle.value != containerName.take(12)) }

    // The config coroutine receives both title states, and the tab-loading effect below is keyed
    // on `hasOsTitle.value`, so a change to that flag restarts tab loading.
    LaunchedEffect(containerName) {
        LoadContainerConfigCoroutine(containerName, context, containerTitle, hasOsTitle).invoke(this)
    }

    // Load tabs whenever the active container session changes
    LaunchedEffect(currentSession.value, hasOsTitle.value) {
        (LoadSessionTabsEffect(terminalSessions, currentSession, hasOsTitle, containerName, containerTitle, currentTabId, showUserPicker, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    // Re-check the open tabs whenever the service's session count changes
    LaunchedEffect(TerminalSessionService.sessions.size) {
        (PruneTabsEffect(terminalSessions, onBack, currentTabId, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    // Leaves the screen with the soft keyboard hidden
    val navigateBack: () -> Unit = {
        keyboardController?.hide()
        onBack()
    }

    // System back goes through the same exit path as the top bar
    BackHandler { navigateBack() }

    // The dialog is shown while a tab is awaiting close, and dismissing it clears the pending tab.
    val pendingClose = tabToClose.value
    if (pendingClose != null) {
        // Remembered so that the dialog gets the same dismiss lambda on every recomposition.
        val dismissCloseDialog: () -> Unit = remember { { tabToClose.value = null } }
        DsDialog(dismissCloseDialog, buttons = {
            CloseTabConfirmButtons(context, keyboardController, onBack, pendingClose, tabToClose, terminalSessions, currentSession, currentTabId)
        }) {
            CloseTabDialogText(context)
        }
    }

    // User picker dialog
    if (showUserPicker.value) {
        // Dismissing the picker while no tab is open leaves the screen, because there is nothing
        // to show.
        UserPickerDialog(
            users = allUsers,
            onDismiss = {
                showUserPicker.value = false
                if (terminalSessions.isEmpty()) navigateBack()
            },
            onUserSelected = { user ->
                openTerminalTab(user, showUserPicker, context, containerName, terminalSessions, containerTitle, currentTabId)
            }
        )
    }

    // `ContainerTerminalContent` returns a composable lambda, which is called here with the
    // Scaffold's inner padding.
    Scaffold(
        topBar = {
            ContainerTerminalTopBar(terminalSessions, containerTitle.value, navigateBack, showUserPicker, currentTabId, keyboardController, onBack, confirmClose, tabToClose, currentSession)
        }
    ) { padding ->
        ContainerTerminalContent(isDarkTheme, terminalSessions, currentSession, containerName, activity, keyboardController, onBack, currentTabId)(padding)
    }
}

/**
 * Shows a height-capped dialog for choosing which user a new terminal runs as. The selection
 * starts at the first user, or at "root" when the list is empty, and because it is not keyed on
 * `users` a new list does not reset it.
 */
@Composable
fun UserPickerDialog(
    users: List<String>,
    onDismiss: () -> Unit,
    onUserSelected: (String) -> Unit
) {
    val context = LocalContext.current
    val selected = remember { mutableStateOf(users.firstOrNull() ?: "root") }

    DsDialog(onDismiss, Modifier.heightIn(max = 460.dp), buttons = {
        UserPickerButtons(context, onDismiss, onUserSelected, selected)
    }) {
        UserPickerList(context, users, selected)
    }
}

/**
 * Removes a tab from both the service and the UI, then picks the next tab to select or leaves the
 * screen when none remain.
 */
fun closeTerminalTab(
    currentSession: MutableState<ContainerState?>,
    currentTabId: MutableState<String>,
    terminalSessions: SnapshotStateList<TerminalTab>,
    keyboardController: SoftwareKeyboardController?,
    tab: TerminalTab,
    onBack: () -> Unit
) {
    // With no bound session the service teardown is skipped, but the tab is still removed from the
    // UI.
    val session = currentSession.value
    if (session != null) {
        val tabId = tab.id
        val service = session.service
        // Any exception during teardown is printed and swallowed, so the UI removal below still
        // happens.
        runCatching {
            // Ctrl+D (EOT) so the shell exits
            service.terminals[tabId]?.write("\u0004")
            // The tab is dropped from both service maps immediately, and `finishTabClose` runs 300
            // ms later on the main thread, after the EOT has already been written.
            service.sessionData.remove(tabId)
            TerminalSessionService.sessions.remove(tabId)
            service.onSessionsChanged()
            Handler(Looper.getMainLooper()).postDelayed({ finishTabClose(session, service, tabId) }, 300L)
        }.exceptionOrNull()?.printStackTrace()
    }
    // The keyboard is hidden only when the tab being closed is the last one.
    if (terminalSessions.size == 1 && keyboardController != null) {
        keyboardController.hide()
    }
    // The index is taken before removal so that the neighbouring tab can be chosen afterwards.
    var index = terminalSessions.indexOf(tab)
    terminalSessions.remove(tab)
    if (terminalSessions.isEmpty()) {
        onBack()
    } else {
        val lastIndex = terminalSessions.lastIndex
        // With tabs [A,B,C], closing C at index 2 leaves lastIndex 1, so the index is clamped to 1
        // and B is selected; closing A at index 0 selects B, which has moved to index 0.
        if (index > lastIndex) {
            index = lastIndex
        }
        // If the tab was not in the list, `indexOf` gave -1, and `getOrElse` then falls back to
        // the last tab.
        currentTabId.value = terminalSessions.getOrElse(index) { terminalSessions.last() }.id
    }
}

/**
 * Reports the current IME visibility to `onToggle`, so the caller decides whether to show or hide
 * the keyboard; the opt-in is needed because `isImeVisible` is experimental.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KeyboardToggleButton(
    isDarkTheme: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val isSystemKeyboardVisible = WindowInsets.isImeVisible

    // The dark colours are fixed, while the light theme follows the Material colour scheme.
    val buttonColor = if (isDarkTheme) Color(0xFF1A1A1E) else MaterialTheme.colorScheme.surfaceContainerHighest
    val contentColor = if (isDarkTheme) Color.White else MaterialTheme.colorScheme.onSurface
    val borderColor = if (isDarkTheme) Color.White.copy(alpha = 0.15f) else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)

    // Use onClick to handle the toggle
    Surface(
        onClick = { onToggle(isSystemKeyboardVisible) },
        modifier = modifier.size(56.dp),
        shape = RoundedCornerShape(16.dp),
        color = buttonColor.copy(alpha = 0.9f),
        border = BorderStroke(1.dp, borderColor),
        tonalElevation = 0.dp
    ) {
        KeyboardToggleButtonContent(isSystemKeyboardVisible, context, contentColor)()
    }
}

/**
 * Renders one terminal tab. The session's live font size, the resolved typeface, the theme
 * preferences and a shared terminal-view holder are all passed into `TerminalTabContent`, and the
 * tab fades in and out with `visible`.
 */
@Composable
fun TerminalTabView(
    tab: TerminalTab,
    state: ContainerState,
    containerName: String,
    visible: Boolean,
    activity: Activity?,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val prefs = remember { TelvolinPrefs.getInstance(context) }

    // Read font size from service session (live value) or preference fallback
    val service = TerminalSessionService.sessions[tab.id]
    // This value is read on every recomposition and is not remembered, so a font size held by the
    // service session wins over the preference, which defaults to 30.
    val fontSize = service?.fontSize ?: prefs.prefs.getInt("terminal_font_size_px", 30)

    // Resolve configured typeface (custom file, or bundled JetBrains Mono fallback)
    val typeface = remember {
        val fileName = prefs.prefs.getString("terminal_font_file", "") ?: ""
        if (fileName.isNotEmpty()) {
            val f = File(File(context.filesDir, "fonts"), fileName)
            if (f.isFile) {
                // A file that exists but cannot be parsed as a font yields null, which leads to
                // the bundled fallback.
                runCatching { Typeface.createFromFile(f) }.getOrNull()
                    ?: ResourcesCompat.getFont(context, R.font.jetbrains_mono)
            } else {
                ResourcesCompat.getFont(context, R.font.jetbrains_mono)
            }
        } else {
            ResourcesCompat.getFont(context, R.font.jetbrains_mono)
        }
    }
    val isDarkTheme = remember { prefs.prefs.getBoolean("terminal_dark_theme", false) }
    val isTapOpenEnabled = remember { prefs.prefs.getBoolean("terminal_tap_keyboard", true) }
    val isKeyboardLeft = remember { prefs.prefs.getBoolean("terminal_keyboard_button_left", false) }

    // Terminal view reference, shared with the tab content
    val viewState = remember { mutableStateOf<TerminalClient?>(null) }

    // Consistent background color for the entire content area
    val contentBackgroundColor = if (isDarkTheme) Color(0xFF1A1A1E) else MaterialTheme.colorScheme.surfaceContainerHighest
    val textColor = if (isDarkTheme) Color.White.toArgb() else MaterialTheme.colorScheme.onSurface.toArgb()
    // In the light theme the terminal background is transparent, so `contentBackgroundColor` shows
    // through behind it.
    val backgroundColor = if (isDarkTheme) Color.Black.toArgb() else android.graphics.Color.TRANSPARENT

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(AnimationSpecs.slowTween()),
        exit = fadeOut(AnimationSpecs.slowTween())
    ) {
        // The packed ULong of the Compose colour is passed on as a Long with the same bits.
        TerminalTabContent(contentBackgroundColor.value.toLong(), state, tab, textColor, visible, isTapOpenEnabled, isDarkTheme, isKeyboardLeft, fontSize, typeface, backgroundColor, activity, onBack, containerName, viewState).invoke(this)
    }
}
