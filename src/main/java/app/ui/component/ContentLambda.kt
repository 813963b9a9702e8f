/*
 * A content block that draws one of three footers by mode. Mode 0 is a path dialog footer whose OK
 * needs an absolute path, mode 1 is a save bar shown only for a non-empty container list, and
 * other modes give a terminal-tab dialog footer. Each public constructor fixes the mode and packs
 * its arguments into three MutableState slots and four untyped slots. invoke casts these back, so
 * mismatched arguments fail while drawing. Button actions are ActionRunner or FlagSetterAction
 * objects built from the same slots.
 */
package app.ui.component

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.container.ContainerViewModel
import app.telvolin.ContainerConfig
import app.ui.screen.FlagSetterAction
import app.ui.screen.TerminalTab
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope

// The mode selects which content is drawn; the stored values mean different things per mode.
internal class ContentLambda private constructor(
    private val mode: Int,
    private val context: Context,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
) {

    /**
     * Mode 1 puts the three states into the state slots in order, then extraState fourth,
     * hasChanges fifth, the scope sixth and the view model seventh.
     */
    constructor(
        context: Context,
        containers: MutableState<*>,
        saving: MutableState<*>,
        saved: MutableState<*>,
        hasChanges: State<*>,
        scope: CoroutineScope,
        viewModel: ContainerViewModel,
        extraState: MutableState<*>,
    ) : this(1, context, containers, saving, saved, extraState, hasChanges, scope, viewModel)

    /**
     * Dialog-footer mode: showDialog is the first state, the keyboard controller fourth, onDone
     * fifth, the terminal tab to close sixth (named clearFocusCallback), the tabs seventh.
     */
    constructor(
        context: Context,
        keyboardController: SoftwareKeyboardController?,
        onDone: () -> Unit,
        clearFocusCallback: TerminalTab,
        showDialog: MutableState<*>,
        items: SnapshotStateList<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
    ) : this(2, context, showDialog, secondState, thirdState, keyboardController, onDone, clearFocusCallback, items)

    /**
     * Mode 0 puts showInput first, currentPath second and thirdState third, then fourthState,
     * onDismiss, onConfigChange and config in the untyped slots.
     */
    constructor(
        context: Context,
        onDismiss: () -> Unit,
        showInput: MutableState<*>,
        onConfigChange: (ContainerConfig) -> Unit,
        config: ContainerConfig,
        currentPath: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) : this(0, context, showInput, currentPath, thirdState, fourthState, onDismiss, onConfigChange, config)

    @Suppress("UNCHECKED_CAST")
    @Composable
    internal operator fun invoke() {
        when (mode) {
            0 ->
                 {
                    val cancelText = context.getString(R.string.cancel)
                    val okText = context.getString(R.string.ok)
                    val onDismiss = fifth as () -> Unit
                    val showInput = firstState
                    // Keyed only on onDismiss, so the remembered action keeps the showInput state
                    // it captured until onDismiss changes.
                    val dismissAction = remember(onDismiss) { FlagSetterAction(onDismiss, showInput, 2) }
                    val currentPath = secondState
                    // Not remembered, so it is rebuilt on each recomposition and always holds the
                    // current config and callbacks.
                    val onConfirm = ActionRunner(
                        onDismiss,
                        sixth as (ContainerConfig) -> Unit,
                        seventh as ContainerConfig,
                        currentPath,
                        thirdState,
                        fourth as MutableState<*>,
                        firstState,
                        0,
                    )
                    DialogFooterRow(
                        cancelText,
                        okText,
                        dismissAction,
                        onConfirm,
                        confirmEnabled = (currentPath.value as String).startsWith("/"),
                    )
                }
            1 ->
                 {
                    val containers = firstState
                    // With no containers, nothing is drawn at all.
                    if ((containers.value as List<*>).isNotEmpty()) {
                        val saved = secondState
                        val saving = thirdState
                        val hasChanges = fifth as State<*>
                        // Save needs both flag slots false and hasChanges true. If either flag is
                        // true, or nothing has changed, the button is disabled.
                        val saveEnabled =
                            !(saved.value as Boolean) && !(saving.value as Boolean) && hasChanges.value as Boolean
                        // Rebuilt on each recomposition, with the scope and view model taken from
                        // the sixth and seventh slots.
                        val onSaveClick = ActionRunner(
                            sixth as CoroutineScope,
                            seventh as ContainerViewModel,
                            thirdState,
                            secondState,
                            firstState,
                            context,
                            fourth as MutableState<*>,
                        )
                        SaveActionBottomBar(
                            saved.value as Boolean,
                            saving.value as Boolean,
                            saveEnabled,
                            onSaveClick,
                            context.getString(R.string.save_changes),
                            context.getString(R.string.saving),
                            context.getString(R.string.saved),
                        )
                    }
                }
            else ->
                 {
                    val cancelText = context.getString(R.string.cancel)
                    val okText = context.getString(R.string.ok)
                    val showDialog = firstState as MutableState<Boolean>
                    // Has no keys, so the lambda keeps the showDialog instance from the first
                    // composition.
                    val dismissAction = remember { { showDialog.value = false } }
                    val keyboardController = fourth as SoftwareKeyboardController?
                    val onDone = fifth as () -> Unit
                    val clearFocusCallback = sixth as TerminalTab
                    val items = seventh as SnapshotStateList<TerminalTab>
                    // Rebuilt only when the keyboard controller, onDone or the tab changes. New
                    // items or state instances alone do not rebuild it.
                    val confirmAction = remember(keyboardController, onDone, clearFocusCallback) {
                        ActionRunner(clearFocusCallback, items, keyboardController, onDone, secondState, thirdState, firstState)
                    }
                    // No confirmEnabled is passed, so DialogFooterRow's default applies.
                    DialogFooterRow(cancelText, okText, dismissAction, confirmAction)
                }
        }
    }
}
