package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.GatewayErrors
import app.ui.component.EditForm

private class ContainerConfigLambda(
    private val items: List<FormItem>,
    private val name: String,
    private val config: GatewayErrors,
    private val actions: ContainerInfo,
    private val state: MutableState<ContainerConfig>,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        EditForm(
            config = config,
            onSave = actions,
            state = state.value,
            onStateChange = remember { { newState: ContainerConfig -> state.value = newState } },
            initialItems = items,
            title = name,
            modifier = Modifier.fillMaxSize(),
            titleContent = { ContainerOptionsTitle(context) }
        )
    }
}
