/*
 * Packs several UI click handlers into one callable object. Each public constructor fills the same
 * eight untyped slots and fixes a mode, and runAction casts the slots back to the types that mode
 * expects. Mode 0 appends a bind mount, mode 1 builds an option string, mode 2 starts item
 * loading, mode 3 validates a name and hostname, and any other mode closes a terminal tab. A slot
 * filled with the wrong type fails only when the handler runs.
 */
package app.ui.component

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.container.ContainerViewModel
import app.telvolin.BindMount
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfoReader
import app.telvolin.ErrorState
import app.ui.screen.LoadItemsTask
import app.ui.screen.TerminalTab
import app.telvolin.copy
import app.telvolin.ContainerInfo
import app.ui.screen.closeTerminalTab
import model.ContainerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ActionRunner private constructor(
    private val mode: Int,
    private val subject: Any?,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val extra: Any?,
    private val action: Any?,
    private val payload: Any?
) : () -> Unit {

    /**
     * Builds mode 4: tab goes to subject, keyboardController to extra, onDone to action and tabs
     * to payload.
     */
    constructor(
        tab: TerminalTab, tabs: SnapshotStateList<TerminalTab>, keyboardController: SoftwareKeyboardController?,
        onDone: () -> Unit, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>
    ) : this(4, tab, state, state1, state2, keyboardController, onDone, tabs)

    /**
     * Builds mode 2, with state3 as the status list, scope in action and context in payload.
     */
    constructor(
        scope: CoroutineScope, viewModel: ContainerViewModel, state: MutableState<*>, state1: MutableState<*>,
        state2: MutableState<*>, context: Context, state3: MutableState<*>
    ) : this(2, viewModel, state, state1, state2, state3, scope, context)

    /**
     * Takes the mode from the caller; modes 0 and 3 read their slots in this order, with state3 in
     * extra.
     */
    constructor(
        action: () -> Unit, subject: Any?, payload: Any?, state: MutableState<*>, state1: MutableState<*>,
        state2: MutableState<*>, state3: MutableState<*>, mode: Int
    ) : this(mode, subject, state, state1, state2, state3, action, payload)

    /**
     * Builds mode 1 from six Boolean flag states, with onChange receiving the joined result.
     */
    constructor(
        onChange: (String) -> Unit, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>,
        state3: MutableState<*>, state4: MutableState<*>, state5: MutableState<*>
    ) : this(1, onChange, state, state1, state2, state3, state4, state5)

    fun runAction() {
        when (mode) {
            0 -> {
                (action as () -> Unit).invoke()
                val aPath = firstState as MutableState<String>
                val aName = secondState as MutableState<String>
                val aEnabled = thirdState as MutableState<Boolean>
                // A blank path adds nothing and leaves the extra flag untouched.
                if (aPath.value.isNotBlank()) {
                    val aConfig = payload as ContainerConfig
                    val aCallback = subject as (ContainerConfig) -> Unit
                    // Passes a copy whose mount list has the new entry appended, then clears the
                    // extra flag.
                    aCallback(aConfig.copy(bindMounts = aConfig.bindMounts + BindMount(aName.value, aPath.value, aEnabled.value)))
                    (extra as MutableState<Boolean>).value = false
                }
            }
            1 -> {
                val options = mutableListOf<String>()
                // The full flag overrides every other option: with full and nomask both set the
                // result is "full", while with only nomask and shared set it is "nomask,shared".
                if (firstState.value as Boolean) {
                    options.add("full")
                } else {
                    if (secondState.value as Boolean) options.add("nomask")
                    if (thirdState.value as Boolean) options.add("nocaps")
                    if ((extra as MutableState<*>).value as Boolean) options.add("noseccomp")
                    if ((action as MutableState<*>).value as Boolean) options.add("shared")
                    if ((payload as MutableState<*>).value as Boolean) options.add("unfiltered-dev")
                }
                (subject as (String) -> Unit).invoke(options.joinToString(","))
            }
            2 -> {
                val scope = action as CoroutineScope
                val vm = subject as ContainerViewModel
                val context = payload as Context
                val status = extra as MutableState<*>
                // LoadItemsTask runs inside the launched coroutine, receiving the two Boolean
                // states, the container list state, the context and the status list.
                scope.launch {
                    LoadItemsTask(vm, firstState as MutableState<Boolean>, secondState as MutableState<Boolean>,
                        thirdState as MutableState<List<ContainerInfo>>, context, status as MutableState<List<String>>)
                }
            }
            3 -> {
                (action as () -> Unit).invoke()
                val name = ContainerInfoReader.normalizeName((firstState as MutableState<String>).value)
                val context = subject as Context
                val initRes = ContainerInfoReader.validateName(context, name)
                val value = (secondState as MutableState<String>).value
                // An empty value is checked as the default hostname derived from the normalized
                // name.
                val infoRes = ContainerInfoReader.validateValue(context, value.ifEmpty { ContainerInfoReader.defaultHostname(name) })
                // When either check fails, both message states are written and the payload
                // callback is not called.
                if (initRes is ErrorState || infoRes is ErrorState) {
                    (thirdState as MutableState<Any?>).value = initRes.errorMessage()
                    (extra as MutableState<Any?>).value = infoRes.errorMessage()
                } else {
                    // Submits the normalized name with the same hostname fallback that was
                    // validated.
                    val currentValue = secondState.value
                    (payload as (String, String) -> Unit).invoke(name, currentValue.ifEmpty { ContainerInfoReader.defaultHostname(name) })
                }
            }
            else -> {
                // Every mode other than 0 to 3 ends here.
                val tabsList = payload as SnapshotStateList<TerminalTab>
                val controller = extra as SoftwareKeyboardController?
                closeTerminalTab(firstState as MutableState<ContainerState?>, secondState as MutableState<String>, tabsList, controller, subject as TerminalTab, action as () -> Unit)
                (thirdState as MutableState<Any?>).value = null
            }
        }
    }

    /**
     * Lets the runner be passed wherever a no-argument callback is expected.
     */
    override fun invoke() = runAction()
}
