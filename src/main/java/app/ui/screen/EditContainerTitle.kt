/*
 * Shows a container's name inside a localized edit title, drawn as a single bold line in the
 * theme's titleLarge style.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.telvolin.ContainerInfo
import com.telvolin.app.R

@Composable
fun EditContainerTitle(context: Context, container: ContainerInfo) {
    // The string resource is formatted with the container name as its argument. With maxLines 1
    // and Ellipsis, a long name is cut with "…" instead of wrapping.
    Text(
        text = context.getString(R.string.edit_container_title, container.name),
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleLarge
    )
}
