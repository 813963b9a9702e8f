/*
 * Fits two kinds of calls into one three-argument function. Mode 1 takes three edited strings and
 * writes them into a copied GatewayConfig. Other modes render list item content from the Composer
 * and flags given as the second and third arguments. Mode 0 draws a parent-folder row and any
 * other mode draws a users card.
 */
package app.ui.component

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.telvolin.ContainerInfo

class ComposableSlot private constructor(
    val mode: Int,
    val callback: Any?,
    val state: Any?,
    val state2: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Fixes mode 1, storing config in state2 and the dialog flag in state.
     */
    constructor(
        callback: Function1<Any?, Unit>,
        config: GatewayConfig,
        state: MutableState<*>
    ) : this(1, callback, state, config)

    /**
     * Arguments shift: state goes to callback, kind goes to state and callback goes to state2.
     */
    constructor(
        state: Any?,
        kind: Any?,
        callback: MutableState<*>,
        mode: Int
    ) : this(mode, state, kind, callback)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Mode 1 receives three edited strings; the other modes are list item content
        if (mode == 1) {
            onCopy(p1 as String, p2 as String, p3 as String)
        } else {
            content(p2 as Composer, (p3 as Number).toInt())
        }
    }

    fun content(composer: Composer?, int: Int) {
        if (mode == 0) {
            val compoApiInput = this.callback as Function0<Unit>
            // remember is keyed on the callback, so the click handler is rebuilt only when that
            // callback changes.
            val onClick = remember(compoApiInput) {
                ContainerCardClickHandler(compoApiInput, this.state as MutableState<String>, this.state2 as MutableState<Boolean>, 4)
            }
            FileItemRow(
                name = "..",
                isDirectory = true,
                icon = FilePickerIcons.parentFolderIcon,
                onClick = onClick
            )
        } else {
            ContainerUsersCard(
                containerName = (callback as ContainerInfo).name,
                userCount = (this.state2 as MutableIntState).intValue,
                snackbarHostState = (this.state as SnackbarHostState)
            )
        }
    }

    fun onCopy(net: String, iface: String, bridge: String) {
        val interfaceInput = this.state2 as GatewayConfig
        // Only net, iface and bridge change and other config fields are kept; the dialog flag is
        // cleared after the update callback runs.
        val copyResult = interfaceInput.copy(net = net, iface = iface, bridge = bridge)
        val onConfigUpdate = this.callback as Function1<GatewayConfig, Unit>
        onConfigUpdate(copyResult)
        val kindGateway = this.state as MutableState<Boolean>
        kindGateway.value = false
    }
}
