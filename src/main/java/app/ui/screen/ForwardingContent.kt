package app.ui.screen

import androidx.compose.runtime.Composable
import app.container.ContainerRepository

/**
 * Both branches receive the same container and log callback.
 */
@Composable
fun ForwardingContent(target: ContainerRepository, onLog: () -> Unit, kind: Int) {
    // kind 0 shows the install status icon, any other value the requirements screen
    if (kind == 0) {
        InstallStatusIcon(target, onLog)
    } else {
        RequirementsScreen(target, onLog)
    }
}
