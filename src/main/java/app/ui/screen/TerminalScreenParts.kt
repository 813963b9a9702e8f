/*
 * Gathers the pieces of the container terminal screen: binding to TerminalSessionService, opening
 * and finishing tabs, close-tab and user-picker dialog parts, the top bar, and view helpers.
 * bindTerminalService returns a DisposableEffectResult, so when used as a DisposableEffect body
 * the binding ends when the effect is disposed. Tabs live in a SnapshotStateList of TerminalTab,
 * with currentTabId as the shared selection passed to openTerminalTab, the top bar and
 * CloseTabConfirmButtons. Several wrappers construct a helper object and invoke it straight away.
 */
package app.ui.screen

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import app.terminal.view.AppTextView
import app.terminal.view.TerminalView
import app.ui.component.DialogFooterRow
import com.telvolin.app.R
import com.telvolin.app.service.TerminalSessionService
import model.ContainerState

/** Binds the terminal service for the effect's lifetime, publishing its binder into [state]. */
fun bindTerminalService(context: Context, state: MutableState<ContainerState?>): DisposableEffectResult {
    // The same connection instance must reach unbindService, so the result object captures it.
    val connection = BoundServiceConnection(state)
    // BIND_AUTO_CREATE creates the service for the binding if it is not already running.
    context.bindService(Intent(context, TerminalSessionService::class.java), connection, Context.BIND_AUTO_CREATE)
    return object : DisposableEffectResult {
        override fun dispose() = context.unbindService(connection)
    }
}

/** Opens a tab for [user] after the current one (SessionSetupLambda mode 0). */
@Suppress("UNCHECKED_CAST")
fun openTerminalTab(
    user: String,
    showUserPicker: MutableState<Boolean>,
    context: Context,
    containerName: String,
    terminalSessions: SnapshotStateList<TerminalTab>,
    containerTitle: MutableState<String>,
    currentTabId: MutableState<String>
) {
    // The states are cast to MutableState<Any?> to fit SessionSetupLambda, and the lambda is
    // invoked at once with the chosen user.
    SessionSetupLambda(0, showUserPicker as MutableState<Any?>, containerTitle as MutableState<Any?>,
        currentTabId as MutableState<Any?>, context, containerName, terminalSessions).invoke(user)
}

/** The rest of a tab's teardown, once the Ctrl-D written by closeTerminalTab has gone out. */
fun finishTabClose(session: ContainerState, service: TerminalSessionService, tabId: String) {
    // An unknown tabId makes remove return null, and the safe call then skips finishIfRunning.
    service.terminals.remove(tabId)?.finishIfRunning()
    // This runs after the removal, so it sees the map without this tab.
    service.onSessionsChanged()
}

@Composable
fun CloseTabDialogText(context: Context) {
    Text(context.getString(R.string.terminal_close_tab_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
    Text(context.getString(R.string.terminal_close_tab_message), style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun CloseTabConfirmButtons(
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    onBack: () -> Unit,
    tab: TerminalTab,
    tabToClose: MutableState<TerminalTab?>,
    terminalSessions: SnapshotStateList<TerminalTab>,
    currentSession: MutableState<ContainerState?>,
    currentTabId: MutableState<String>
) {
    // Both buttons clear tabToClose first, which hides the dialog; confirm then hands the tab to
    // closeTerminalTab.
    DialogFooterRow(context.getString(R.string.cancel), context.getString(R.string.close), onCancel = { tabToClose.value = null }, onConfirm = {
        tabToClose.value = null
        closeTerminalTab(currentSession, currentTabId, terminalSessions, keyboardController, tab, onBack)
    })
}

@Composable
fun UserPickerButtons(context: Context, onDismiss: () -> Unit, onUserSelected: (String) -> Unit, selected: MutableState<String>) {
    // Open passes whichever user the selected state holds at the moment of the click.
    DialogFooterRow(context.getString(R.string.cancel), context.getString(R.string.open), onCancel = onDismiss, onConfirm = { onUserSelected(selected.value) })
}

@Composable
fun ColumnScope.UserPickerList(context: Context, users: List<String>, selected: MutableState<String>) {
    // A new UserPickerContent is built on every composition, and invoke is called with it as
    // receiver.
    with(UserPickerContent(context, users, selected)) { invoke() }
}

/** The top bar with the tab row (ContainerTerminalContent2). */
@Composable
fun ContainerTerminalTopBar(
    tabs: SnapshotStateList<TerminalTab>,
    title: String,
    onNavigateBack: () -> Unit,
    showUserPicker: MutableState<Boolean>,
    currentTabId: MutableState<String>,
    keyboardController: SoftwareKeyboardController?,
    onBack: () -> Unit,
    confirmClose: Boolean,
    tabToClose: MutableState<TerminalTab?>,
    currentSession: MutableState<ContainerState?>
) {
    // The ContainerTerminalContent2 built from these arguments is invoked at once, in this
    // composition.
    ContainerTerminalContent2(tabs, title, onNavigateBack, showUserPicker, currentTabId, keyboardController, onBack, confirmClose, tabToClose, currentSession)()
}

/** Builds a tab's extra-keys row. */
class TerminalSessionFactory(private val state: ContainerState, private val tab: TerminalTab, private val textColor: Int) : (Context) -> TerminalView {
    /**
     * Each call returns a fresh TerminalView on the given context, in the (Context) -> View shape
     * an AndroidView factory takes.
     */
    override fun invoke(context: Context) = TerminalView(context)
}

/** Applies the text colour and, when set, the background once the view is laid out. */
class TerminalViewPost(private val view: AppTextView, private val textColor: Int, private val backgroundEnabled: Boolean, private val backgroundColor: Int) : Runnable {
    /**
     * The text colour is set first, the background only when enabled, and updateSize is called
     * last.
     */
    override fun run() {
        view.textColor = textColor
        if (backgroundEnabled) view.setBackgroundColor(backgroundColor)
        view.updateSize()
    }
}

/**
 * These composable lambdas are held in an object, so every use shares the same instances across
 * compositions.
 */
object TerminalLambdas {
    /** The tab row's divider: none, a HorizontalDivider follows the row. */
    val indicator: @Composable () -> Unit = {}
    // The first commit's labelled icons: "Back" and "New tab".
    val iconButtonContent: @Composable () -> Unit = { BackIconLambda2() }
    val lambda2: @Composable () -> Unit = { AddIconComposable.instance() }
}
