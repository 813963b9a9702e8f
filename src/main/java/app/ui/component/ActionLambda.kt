/*
 * Holds one of fifteen small UI actions as a single no-argument function object, chosen by mode,
 * with three untyped slots that each branch casts to the types it needs. The secondary
 * constructors only reorder their arguments into those slots, so callers must match the mode's
 * expected slot types; a mismatch throws ClassCastException when invoke runs, not at construction.
 * Most branches build a new config or list and pass it to a callback. The rest update Compose
 * MutableState, launch a coroutine or navigate.
 */
package app.ui.component

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import app.container.ContainerViewModel
import app.container.ImageFormViewModel
import app.telvolin.BindMount
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.PortForward
import app.telvolin.copy
import com.telvolin.app.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The mode selects which action runs; the three values mean different things per mode.
internal class ActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val mode: Int,
) : Function0<Unit> {

    /**
     * Packs (action, value, state) as first = value, second = action, third = state, so the mode
     * picked must read its slots in that order.
     */
    constructor(action: () -> Unit, value: Any?, state: MutableState<*>, mode: Int) :
        this(value, action, state, mode)

    /**
     * Packs the container into the first slot, the callback into the second and the value into the
     * third, the layout modes 0, 12 and 13 read.
     */
    constructor(callback: Function1<*, *>, value: Any?, container: ContainerInfo, mode: Int) :
        this(container, callback, value, mode)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The generic parts of each cast are unchecked, so a wrong element or parameter type fails
        // later, where the value is used.
        when (mode) {
            // Runs the second slot's action for a running container and the third slot's action
            // otherwise.
            0 ->
                 { if ((first as ContainerInfo).isRunning) (second as () -> Unit)() else (third as () -> Unit)() }
            1 ->
                 {
                    val onConfigChange = first as (ContainerConfig) -> Unit
                    val self = second as ContainerConfig
                    val mount = third as BindMount
                    // Removes the mount (the first equal one) from the list: the bind mount
                    // row's remove button.
                    onConfigChange(self.copy(bindMounts = self.bindMounts - mount))
                }
            2 ->
                 {
                    val onConfigChange = first as (ContainerConfig) -> Unit
                    val config = second as ContainerConfig
                    val showUsernsWarning = third as MutableState<Boolean>
                    // The config change is sent before the warning flag is cleared, so the dialog
                    // closes only after allowUserns has been set.
                    onConfigChange(config.copy(allowUserns = true))
                    showUsernsWarning.value = false
                }
            3 ->
                 {
                    val onDismiss = first as (String) -> Unit
                    val hideInput = second as () -> Unit
                    val inputText = third as MutableState<String>
                    // The text is read after hideInput returns, so onDismiss receives inputText as
                    // hideInput leaves it.
                    hideInput()
                    onDismiss(inputText.value)
                }
            4 ->
                 {
                    val inputText = first as MutableState<String>
                    val hideInput = second as () -> Unit
                    val currentPath = third as MutableState<String>
                    hideInput()
                    inputText.value = ""
                    // Moves up one directory: "/a/b" becomes "/a" and "/a" becomes "/".
                    // File.parent returns null for "/", and the fallback keeps the path at "/".
                    currentPath.value = File(currentPath.value).parent ?: "/"
                }
            5 ->
                 {
                    val onConfigChange = first as (List<PortForward>) -> Unit
                    val forwards = second as List<PortForward>
                    val forward = third as PortForward
                    // Appends to a new list without checking for duplicates, so an equal forward
                    // can be added twice.
                    onConfigChange(forwards + forward)
                }
            6 ->
                 {
                    val selected = first as Set<String>
                    val onToggle = second as (List<Pair<*, String>>, List<String>) -> Unit
                    val stored = third as MutableState<List<Pair<*, String>>>
                    // Toggles keys. With stored [(x,"a"),(y,"b")] and selected {"b","c"}, allKeys
                    // is {a,b}, added is [c] and updatedStored is [(x,"a")]. Selected keys already
                    // stored are removed and new ones are added.
                    val allKeys = stored.value.map { key -> key.second }.toSet()
                    val added = selected.filter { key -> key !in allKeys }
                    val updatedStored = stored.value.filter { entry -> entry.second !in selected }
                    onToggle(updatedStored, added)
                }
            7 ->
                 {
                    val scope = first as CoroutineScope
                    val isRunning = second as MutableState<Boolean>
                    val onRun = third as suspend () -> Unit
                    // The flag is checked and set on the calling thread before the coroutine
                    // starts, so a second call before onRun begins is already ignored.
                    if (!isRunning.value) {
                        isRunning.value = true
                        scope.launch {
                            onRun()
                            isRunning.value = false
                        }
                    }
                }
            8 ->
                 {
                    val onConfigChange = first as (List<String>) -> Unit
                    val paths = second as List<String>
                    val path = third as String
                    // Appends the path to a new list, and duplicates are kept.
                    onConfigChange(paths + path)
                }
            9 ->
                 {
                    val formState = first as ImageFormViewModel
                    val viewModel = second as ContainerViewModel
                    val navController = third as NavHostController
                    // Resets every form field to its starting value (threads back to 8, options to
                    // a default ContainerConfig) before the rescan and leaving the screen.
                    formState.uri.value = null
                    formState.name.value = ""
                    formState.destination.value = ""
                    formState.isImage.value = true
                    formState.threads.value = 8
                    formState.baseDir.value = null
                    formState.options.value = ContainerConfig()
                    viewModel.startScan()
                    navController.popBackStack()
                }
            10 ->
                 {
                    val navController = first as NavHostController
                    val containerName = second as String
                    val key = third as String
                    // Uri.encode escapes "/" and other reserved characters, so a name or key
                    // cannot add extra segments to the route.
                    navController.navigate("unit-override/${Uri.encode(containerName)}/${Uri.encode(key)}")
                }
            11 ->
                 {
                    val unsavedChanges = first as SnapshotStateList<*>
                    val onNavigateBack = second as () -> Unit
                    val showUnsavedWarning = third as MutableState<Boolean>
                    // The warning is hidden in every case. Navigation back happens only when no
                    // unsaved changes remain.
                    showUnsavedWarning.value = false
                    if (unsavedChanges.isEmpty()) onNavigateBack()
                }
            12 ->
                 {
                    val container = first as ContainerInfo
                    val onSelect = second as (String?) -> Unit
                    val name = third as String
                    // Selecting the already selected container clears the selection. With name
                    // "a", container "a" sends null and container "b" sends "b".
                    onSelect(if (name != container.name) container.name else null)
                }
            13 ->
                 {
                    val container = first as ContainerInfo
                    val onSelect = second as (String?) -> Unit
                    val onStateChange = third as (String) -> Unit
                    // Clears the selection before reporting the container's state change.
                    onSelect(null)
                    onStateChange(container.name)
                }
            else ->
                 {
                    // Any mode outside 0 to 13 lands here and passes the localized unmask label
                    // along with the callback.
                    val action = first as (String, Any?) -> Unit
                    val context = second as Context
                    val callback = third as Function1<*, *>
                    action(context.getString(R.string.unmask), callback)
                }
        }
    }
}
