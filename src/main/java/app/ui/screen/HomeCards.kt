package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.component.ModuleStatus
import com.telvolin.app.R

/**
 * The status card's button: install, update or reinstall as the status asks, none while the backend
 * works. One tap per status: buttonState is 1 after a tap and starts at 0 again on a new status.
 * Below it, always, the link to the log viewer.
 */
class HomeTabLambda(
    private val isRootAvailable: Boolean,
    private val status: ModuleStatus,
    private val onStatusAction: () -> Unit,
    private val context: Context,
    private val column: ColumnScope,
    private val buttonState: MutableState<Int>,
    private val onNavigateToLogs: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val label = when (status) {
            ModuleStatus.Working, ModuleStatus.Unsupported -> null
            ModuleStatus.UpdateAvailable -> R.string.update_backend
            ModuleStatus.NotInstalled -> R.string.install
            ModuleStatus.Corrupted, ModuleStatus.ModuleMissing -> R.string.reinstall_backend
        }
        if (label != null && isRootAvailable) Button(
            onClick = {
                buttonState.value = 1
                onStatusAction()
            },
            enabled = buttonState.value == 0,
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        ) { Text(context.getString(label)) }
        TextButton(onClick = onNavigateToLogs) { Text(context.getString(R.string.view_logs)) }
    }
}

@Composable
private fun CountCard(count: Int, label: String) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.SpaceBetween) {
        Text(count.toString(), style = MaterialTheme.typography.displaySmall, fontWeight = FontWeight.Bold)
        Text(label, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** Card body with the number of containers. */
@Composable
fun SurfaceContent(context: Context, count: Int) = CountCard(count, context.getString(R.string.containers))

/** Card body with the number of running containers. */
@Composable
fun SurfaceContentTwo(context: Context, count: Int) = CountCard(count, context.getString(R.string.running))
