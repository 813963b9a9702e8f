/*
 * Wraps a container's card body in a full-width rounded surface with a faint outline. It also
 * picks which of two callbacks the card's single button fires, based on whether the container is
 * running.
 */
package app.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.telvolin.ContainerInfo
import app.telvolin.OsInfo

/** Control-panel card of a container with its live stats; its button stops a running container, else starts it. */
@Composable
fun ContainerCard(container: ContainerInfo, onStart: () -> Unit, onStop: () -> Unit, stats: OsInfo?) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)),
    ) {
        // The choice is made at composition. A running container hands onStop to the content and a
        // stopped one hands onStart, so the content sees one handler and gets the other on the
        // recomposition after isRunning changes.
        RunningContainerCardContent(stats, LocalContext.current, container, if (container.isRunning) onStop else onStart)
    }
}
