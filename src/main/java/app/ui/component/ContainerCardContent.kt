/*
 * Builds the expanded action list of a container card as one column of entries, each pairing an
 * icon or painter with a localized label, a theme colour and a callback from the caller.
 * ContainerCardActions reads only the container's useSparseImage flag, which decides which of two
 * disk entries appears. The two small wrappers hand their arguments straight to ActionItemIcon and
 * ActionItemPainter, and only the icon wrapper carries the destructive flag.
 */
package app.ui.component

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.telvolin.ContainerInfo
import com.telvolin.app.R

/**
 * Expanded action menu of a container card: edit, sparse image migration or resize,
 * export and uninstall.
 */
@Composable
internal fun AnimatedVisibilityScope.ContainerCardActions(
    context: Context,
    onEdit: () -> Unit,
    container: ContainerInfo,
    onMigrateToSparse: () -> Unit,
    onResizeSparse: () -> Unit,
    onExport: () -> Unit,
    onUninstall: () -> Unit
) {
    // spacedBy(4.dp) also adds space around the spacers and the divider, so there are 12 + 4 = 16
    // dp above the divider and 4 + 12 + 4 = 20 dp between the divider and the first entry.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // The divider uses outlineVariant at 30% alpha, so it stays faint against the card.
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
        )
        Spacer(modifier = Modifier.height(12.dp))

        // Entries always come in the order edit, disk, export, uninstall, coloured with the theme
        // roles primary, secondary, tertiary and error.
        ContainerMenuItem(
            icon = Icons.Default.Edit,
            text = context.getString(R.string.edit_container_configuration),
            color = MaterialTheme.colorScheme.primary,
            onClick = { onEdit() }
        )

        // Containers without a sparse image can be migrated, the others can resize theirs
        if (!container.useSparseImage) {
            // Both branches share the ic_disk painter and the secondary colour; only the label and
            // the callback differ, so exactly one disk entry is shown.
            ContainerMenuPainterItem(
                painter = painterResource(R.drawable.ic_disk),
                text = context.getString(R.string.migrate_to_sparse_image),
                color = MaterialTheme.colorScheme.secondary,
                onClick = { onMigrateToSparse() }
            )
        } else {
            // Reached when the container already uses a sparse image, so the entry calls
            // onResizeSparse instead of onMigrateToSparse.
            ContainerMenuPainterItem(
                painter = painterResource(R.drawable.ic_disk),
                text = context.getString(R.string.resize_sparse_image),
                color = MaterialTheme.colorScheme.secondary,
                onClick = { onResizeSparse() }
            )
        }

        // Export has no condition and is shown for every container.
        ContainerMenuItem(
            icon = Icons.Default.FileDownload,
            text = context.getString(R.string.export_container),
            color = MaterialTheme.colorScheme.tertiary,
            onClick = { onExport() }
        )

        // This is the only entry that sets isDestructive, which ContainerMenuItem forwards to
        // ActionItemIcon, and the error colour marks it as well.
        ContainerMenuItem(
            icon = Icons.Default.Delete,
            text = context.getString(R.string.uninstall_container_menu),
            color = MaterialTheme.colorScheme.error,
            isDestructive = true,
            onClick = { onUninstall() }
        )
    }
}

/** A menu entry with an icon: the card's [ActionItemIcon], its label bold when destructive. */
@Composable
internal fun ContainerMenuItem(icon: ImageVector, text: String, color: Color, onClick: () -> Unit, isDestructive: Boolean = false) =
    ActionItemIcon(icon, text, color, isDestructive, onClick)

/** A menu entry with a painter: the card's [ActionItemPainter]. */
@Composable
internal fun ContainerMenuPainterItem(painter: Painter, text: String, color: Color, onClick: () -> Unit) =
    ActionItemPainter(painter, text, color, onClick = onClick)
