/*
 * Supplies the body of an edit-container scaffold. It applies the scaffold's inner padding, marks
 * those insets consumed and adds keyboard padding, then renders EditContainerContent2 inside
 * ClearFocusOnClickOutside. All ten constructor values pass straight through to
 * EditContainerContent2. As a result, the mutable config, save error, temp path and path error
 * states are shared with that content rather than owned here.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.container.ContainerViewModel
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.GatewayErrors
import app.ui.util.ClearFocusCallback
import app.ui.util.ClearFocusOnClickOutside

internal class EditContainerScaffoldContent(private val repository: ContainerViewModel, private val container: ContainerInfo, private val gatewayErrors: GatewayErrors, private val conflictingContainer: ContainerInfo?, private val config: MutableState<ContainerConfig>, private val saveError: MutableState<String?>, private val clearFocus: ClearFocusCallback, private val context: Context, private val tempPath: MutableState<String>, private val pathError: MutableState<String?>) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Consuming the insets after padding keeps imePadding from adding space the scaffold
        // padding already covers, so the keyboard gap is not counted twice.
        ClearFocusOnClickOutside(
            modifier = Modifier
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues)
                .imePadding()
        ) {
            // A fresh EditContainerContent2 is built on each recomposition and invoked at once.
            EditContainerContent2(repository, container, gatewayErrors, conflictingContainer, config, saveError, clearFocus, context, tempPath, pathError)()
        }
    }
}
