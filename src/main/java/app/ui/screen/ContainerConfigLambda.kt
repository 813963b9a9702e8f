/*
 * Shows the configuration step of new-container creation as an object that is called like a
 * composable. Calling it draws EditForm over the current ContainerConfig held in state, and every
 * edit replaces that whole value, so the next recomposition shows the edit. The container list,
 * chosen name, gateway errors and any conflicting container are passed through unchanged.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.GatewayErrors
import app.ui.component.EditForm
import com.telvolin.app.R

// The option editors of the new-container config step, on the form's config state.
class ContainerConfigLambda(
    private val items: List<ContainerInfo>,
    private val name: String,
    private val config: GatewayErrors,
    private val actions: ContainerInfo?,
    private val state: MutableState<ContainerConfig>,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        // The change callback is remembered, so the same lambda instance reaches EditForm on every
        // recomposition instead of a new one each time.
        EditForm(
            config = state.value,
            onConfigChange = remember { { newState: ContainerConfig -> state.value = newState } },
            containers = items,
            containerName = name,
            gatewayErrors = config,
            conflictingContainer = actions,
            modifier = Modifier.fillMaxSize(),
            header = {
                Text(context.getString(R.string.configuration_title), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            }
        )
    }
}
