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
import app.telvolin.ContainerInfo
import app.telvolin.GatewayErrors

private class EditContainerScaffoldContent(private val navigator: ContainerViewModel, private val state: ContainerInfo, private val viewModel: GatewayErrors, private val settings: ContainerInfo, private val nameState: MutableState<String>, private val pathState: MutableState<String>, private val onBack: ClearFocusCallback, private val context: Context, private val errorState: MutableState<String?>, private val savingState: MutableState<Boolean>) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Order matters: consumeWindowInsets marks the scaffold's padding as already applied, so
        // imePadding adds only the keyboard height beyond it instead of padding twice.
        ClearFocusOnClickOutside(
            modifier = Modifier
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues)
                .imePadding()
        ) {
            EditContainer2(navigator, state, viewModel, settings, nameState, pathState, onBack, context, errorState, savingState)
        }
    }
}
