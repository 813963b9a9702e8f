/*
 * Shows a container's name as bold titleLarge text, taking nothing from ContainerInfo beyond its
 * name.
 */
package app.ui.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.telvolin.ContainerInfo

@Composable
internal fun ContainerTitleText(container: ContainerInfo) {
    Text(
        text = container.name,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
}
