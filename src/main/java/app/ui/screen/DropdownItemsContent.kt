/*
 * Builds the menu rows of an init service card from the menu list in targetPasswordMenusState.
 * Clicking a row builds an ActionHandler there and then from that entry, onSelect, the context and
 * credVisibleState, and runs it at once.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.component.ActionHandler

/**
 * Dropdown menu content of an init service card.
 *
 * Renders one `DropdownMenuItem` per entry of the service's menu list.
 */
class DropdownItemsContent(
    private val context: Context,
    private val credVisibleState: MutableState<Boolean>,
    private val targetPasswordMenusState: InitServiceActions,
    private val onSelect: (Any?, Any?) -> Any?
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Each entry is cast to IconItem for both its label and its icon, so an entry of any other
        // type throws ClassCastException when its row is composed.
        targetPasswordMenusState.menu.forEach { item ->
            DropdownMenuItem(
                text = {
                    Text(context.getString((item as IconItem).labelRes))
                },
                onClick = { ActionHandler(item, onSelect, context, credVisibleState, 5)() },
                leadingIcon = {
                    Icon((item as IconItem).icon, null)
                }
            )
        }
    }
}
