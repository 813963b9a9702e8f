/*
 * Acts as two different slot contents, depending on which constructor built it. The list-based
 * constructor feeds the ColumnScope invoke, which emits one menu item per option and marks the
 * selected one. The callback-based constructor feeds the RowScope invoke, which emits a refresh
 * button and then an edit button. Each constructor fills only its own group of fields and leaves
 * the other group null.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.ui.screen.ContainerActionLambda2
import app.ui.screen.EditOverrideIcon
import app.ui.screen.RefreshIconContent
import app.ui.screen.UiState
import kotlinx.coroutines.CoroutineScope

class DropdownItemsLambda {

    /**
     * Records which constructor ran: 0 for the menu-item form, 1 for the button form.
     */
    private var kind: Int = 0

    private var items: List<Any?>? = null
    private var selected: Any? = null
    private var getName: ((Any?) -> String)? = null
    private var onSelect: ((Any?) -> Unit)? = null
    private var manager: FocusManager? = null
    private var expanded: MutableState<Boolean>? = null
    private var action: (() -> Unit)? = null
    private var scope: CoroutineScope? = null
    private var statusState: MutableState<UiState>? = null
    private var name: String? = null
    private var path: String? = null
    private var context: Context? = null

    constructor(
        items: List<Any?>,
        selected: Any?,
        getName: (Any?) -> String,
        onSelect: (Any?) -> Unit,
        manager: FocusManager,
        expanded: MutableState<Boolean>
    ) {
        this.kind = 0
        this.items = items
        this.selected = selected
        this.getName = getName
        this.onSelect = onSelect
        this.manager = manager
        this.expanded = expanded
    }

    constructor(
        action: () -> Unit,
        scope: CoroutineScope,
        statusState: MutableState<UiState>,
        name: String?,
        path: String?,
        context: Context
    ) {
        this.kind = 1
        this.action = action
        this.scope = scope
        this.statusState = statusState
        this.name = name
        this.path = path
        this.context = context
    }

    /**
     * Call this only on an instance from the first constructor, because getName, onSelect, manager
     * and expanded are force-unwrapped here.
     */
    @Composable
    fun ColumnScope.invoke() {
        for (option in items.orEmpty()) {
            DropdownMenuItem(
                text = dsDropdownItemText(option, getName!!),
                onClick = DropdownOptionClick(onSelect!!, option, manager!!, expanded!!, 0),
                leadingIcon = if (option == selected) DsDropdownCheckIconLambda else null
            )
        }
    }

    /**
     * Needs the second constructor, with non-null name and path, because both are force-unwrapped
     * here.
     */
    @Composable
    fun RowScope.invoke() {
        IconButton(
            onClick = ContainerActionLambda2(scope!!, statusState!!, name!!, path!!, 0),
            content = { RefreshIconContent(context!!) }
        )
        // The refresh button is emitted first, so it sits left of the edit button.
        return IconButton(
            onClick = { action!!.invoke() },
            content = { EditOverrideIcon(context!!) }
        )
    }
}
