/*
 * Shows the init-service dropdown: its visibility follows the shared expanded flag, dismissing
 * sets that flag to false, and the items come from DropdownItemsContent, which gets the same flag,
 * actions and content function.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.component.dsMenuBorder

class InitServiceMenuContent(
    private val context: Context,
    private val expanded: MutableState<Boolean>,
    private val menuActions: InitServiceActions,
    private val content: (Any?, Any?) -> Any?
) {
    @Composable
    operator fun invoke() {
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = remember { { expanded.value = false } },
            modifier = Modifier.dsMenuBorder()
        ) {
            DropdownItemsContent(context, expanded, menuActions, content)(this)
        }
    }
}
