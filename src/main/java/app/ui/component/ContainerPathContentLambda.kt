/*
 * Renders one bind mount as a padded row, with host and container paths stacked on the left, an
 * optional read-only badge beneath them and an action button on the right. Both path lines come
 * from format resources filled with the mount's source and destination. The button's click handler
 * is built from onClick, onDelete and the mount itself, so the row keeps no state of its own
 * between recompositions.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.telvolin.BindMount
import app.telvolin.ContainerConfig
import com.telvolin.app.R

class ContainerPathContentLambda(
    private val context: Context,
    private val info: BindMount,
    private val onClick: (ContainerConfig) -> Unit,
    private val onDelete: ContainerConfig
) {
    @Composable
    operator fun invoke() {

        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // Both path lines are cut to a single line ending in an ellipsis, so a deep path
                // keeps the row at a steady height.
                Text(
                    text = context.getString(R.string.host_path, info.source),
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = context.getString(R.string.container_path, info.destination),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The badge appears only for read-only mounts; writable ones show just the two
                // path lines.
                if (info.readOnly) {
                    Surface(
                        modifier = Modifier.padding(top = 4.dp),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
                        color = MaterialTheme.colorScheme.secondaryContainer
                    ) {
                        ContainerDetailsListContent(context)
                    }
                }
            }

            IconButton(
                onClick = ActionLambda(onClick, onDelete, info, 1),
                content = ProgressIndicatorHelper.bindMountActionIcon
            )
        }
    }
}
