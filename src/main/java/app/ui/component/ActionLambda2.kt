/*
 * One class implements six different no-argument click handlers. Each public constructor tags the
 * instance with a kind and stores its six arguments into the same six untyped slots, but in a
 * different order for each kind. invoke branches on the tag and casts the slots back, so every
 * cast must match the slot order of the constructor that built the instance. Some branches change
 * Compose state directly. Others launch a coroutine in the captured scope to show a snackbar, edit
 * a container or check for root.
 */
package app.ui.component

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.container.ContainerManager
import model.ContainerState
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.telvolin.RootPermissionState
import app.ui.screen.EditContainerSnackbarCoroutine
import app.ui.screen.StatusUpdateLambda
import app.ui.screen.TerminalTab
import app.ui.screen.closeTerminalTab
import app.ui.screen.restartServiceJob
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each constructor fixes one of these tags. The else branch in invoke catches KIND_ROOT_STATUS and
 * any other value.
 */
private const val KIND_RUN_AND_NOTIFY = 0
private const val KIND_ADD_REPO = 1
private const val KIND_CLOSE_TERMINAL_TAB = 2
private const val KIND_CLEAR_DIALOG_AND_EDIT_CONTAINER = 3
private const val KIND_RESTART_SERVICE = 4
private const val KIND_ROOT_STATUS = 5

/** Click handler shared by several screens; what each captured value holds depends on [kind]. */
class ActionLambda2 private constructor(
    private val kind: Int,
    private val source: Any?,
    private val state: MutableState<*>,
    private val action: Any?,
    private val scope: Any?,
    private val target: Any?,
    private val host: Any?,
) : () -> Unit {

    // Runs the action, then shows the message in a snackbar
    constructor(
        onDismiss: () -> Unit,
        scope: CoroutineScope,
        message: String,
        context: Context,
        snackbarHostState: SnackbarHostState,
        state: MutableState<*>,
    ) : this(KIND_RUN_AND_NOTIFY, context, state, onDismiss, scope, message, snackbarHostState)

    // CustomRepoDialog: validates and adds a custom repository
    constructor(
        context: Context,
        repoName: MutableState<String>,
        repoUrl: MutableState<String>,
        nameError: MutableState<String>,
        customRepos: MutableState<List<Pair<String, String>>>,
        urlError: MutableState<String>,
    ) : this(KIND_ADD_REPO, context, repoName, repoUrl, nameError, customRepos, urlError)

    // TerminalTabRow
    constructor(
        activeTabId: MutableState<*>,
        activeTab: MutableState<*>,
        openTabs: SnapshotStateList<*>,
        keyboardController: SoftwareKeyboardController,
        tab: TerminalTab,
        onTabRemoved: () -> Unit,
    ) : this(KIND_CLOSE_TERMINAL_TAB, keyboardController, activeTabId, onTabRemoved, tab, openTabs, activeTab)

    // Closes the container dialog and launches the edit
    constructor(
        scope: CoroutineScope,
        selectedContainer: MutableState<*>,
        manager: ContainerManager,
        container: ContainerInfo,
        snackbarHostState: SnackbarHostState,
        viewModel: ContainerViewModel,
    ) : this(
        KIND_CLEAR_DIALOG_AND_EDIT_CONTAINER,
        viewModel,
        selectedContainer,
        manager,
        scope,
        container,
        snackbarHostState
    )

    /**
     * Restart-service handler. The scope goes to scope, statusState to state, progressState to
     * action, onOutput to source, label to target and onComplete to host.
     */
    constructor(
        scope: CoroutineScope,
        statusState: MutableState<*>,
        progressState: MutableState<*>,
        onOutput: Function2<*, *, *>,
        label: String,
        onComplete: Function2<*, *, *>,
    ) : this(KIND_RESTART_SERVICE, onOutput, statusState, progressState, scope, label, onComplete)

    // Runs the action if root is granted, else starts a root check
    constructor(
        onGranted: () -> Unit,
        permissionState: MutableState<RootPermissionState?>,
        scope: CoroutineScope,
        checkingRoot: MutableState<Boolean>,
        hasRequestedRoot: MutableState<Boolean>,
        onResult: Function1<*, *>,
    ) : this(KIND_ROOT_STATUS, hasRequestedRoot, permissionState, onGranted, scope, checkingRoot, onResult)

    /**
     * All casts here are unchecked, so a slot that holds a different type only fails with
     * ClassCastException when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The action runs synchronously first. The snackbar is only launched afterwards in the
            // captured scope, so it appears after any state changes the action made.
            KIND_RUN_AND_NOTIFY -> {
                (action as () -> Unit).invoke()
                val coroutineScope = scope as CoroutineScope
                coroutineScope.launch {
                    ShowSnackbarCoroutine(target as String, host as SnackbarHostState)()
                }
            }
            KIND_ADD_REPO -> {
                val context = source as Context
                val name = state as MutableState<String>
                val url = action as MutableState<String>
                val nameError = scope as MutableState<String>
                val customRepos = target as MutableState<List<Pair<String, String>>>
                val urlError = host as MutableState<String>
                val nameTrimmed = name.value.trim()
                val trimmedUrl = url.value.trim()
                // A valid field gets an empty string, so an error from an earlier click is cleared
                // on every attempt.
                nameError.value = when {
                    nameTrimmed.isEmpty() -> context.getString(R.string.repo_custom_name_empty)
                    else -> ""
                }
                urlError.value = when {
                    trimmedUrl.isEmpty() -> context.getString(R.string.repo_custom_url_empty)
                    !trimmedUrl.startsWith("https://") -> context.getString(R.string.repo_custom_url_invalid)
                    // A URL that is already stored (exact match against the stored trimmed URLs)
                    // reuses the invalid-URL message. Names are not checked for duplicates.
                    customRepos.value.any { (_, repoUrl) -> repoUrl == trimmedUrl } ->
                        context.getString(R.string.repo_custom_url_invalid)
                    else -> ""
                }
                if (nameError.value.isEmpty() && urlError.value.isEmpty()) {
                    customRepos.value = customRepos.value + (nameTrimmed to trimmedUrl)
                    name.value = ""
                    url.value = ""
                }
            }
            KIND_CLOSE_TERMINAL_TAB -> {
                // In this branch the constructor's first argument is passed as the
                // MutableState<ContainerState?> and its second as the MutableState<String>. The
                // remaining arguments go in the order openTabs, keyboard controller, tab,
                // onTabRemoved.
                closeTerminalTab(
                    state as MutableState<ContainerState?>,
                    host as MutableState<String>,
                    target as SnapshotStateList<TerminalTab>,
                    source as SoftwareKeyboardController,
                    scope as TerminalTab,
                    action as () -> Unit
                )
            }
            KIND_CLEAR_DIALOG_AND_EDIT_CONTAINER -> {
                (state as MutableState<Any?>).value = null
                val coroutineScope = scope as CoroutineScope
                coroutineScope.launch {
                    EditContainerSnackbarCoroutine(
                        action as ContainerManager,
                        target as ContainerInfo,
                        coroutineScope,
                        host as SnackbarHostState,
                        source as ContainerViewModel,
                    )()
                }
            }
            // No coroutine is launched here. restartServiceJob receives the scope itself along
            // with the two states, the two callbacks and the label.
            KIND_RESTART_SERVICE -> {
                restartServiceJob(
                    scope as CoroutineScope,
                    state,
                    action as MutableState<*>,
                    source as Function2<*, *, *>,
                    target as String,
                    host as Function2<*, *, *>
                )
            }
            else -> {
                val permissionState = state as MutableState<RootPermissionState?>
                // When root is already Granted, onGranted runs immediately and no state is
                // touched.
                if (permissionState.value == RootPermissionState.Granted) {
                    (action as () -> Unit).invoke()
                } else {
                    val coroutineScope = scope as CoroutineScope
                    val checkingRoot = target as MutableState<Boolean>
                    val hasRequestedRoot = source as MutableState<Boolean>
                    val onResult = host as Function1<*, *>
                    // checkingRoot guards against overlapping checks: a click while a check is in
                    // progress does nothing. The three states are set before the launch so the UI
                    // shows Checking right away. StatusUpdateLambda then receives onResult,
                    // permissionState and checkingRoot.
                    if (!checkingRoot.value) {
                        checkingRoot.value = true
                        permissionState.value = RootPermissionState.Checking
                        hasRequestedRoot.value = true
                        coroutineScope.launch {
                            StatusUpdateLambda(onResult as (RootPermissionState) -> Unit, permissionState, checkingRoot)()
                        }
                    }
                }
            }
        }
    }
}
