/*
 * Builds the screen that shows a container's install settings before installation.
 * InstallationSummaryScreen wraps InstallationSummaryContent in a scaffold with a transparent
 * background, a top bar from ScreenActionLambda and a bottom bar from InstallButtonContent2. The
 * content lists the tarball, name, hostname, rootfs path and image choice. Every line goes through
 * SummaryItem, with either a vector icon or a painter as the leading visual, so all lines share
 * one layout.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.ContainerInfo
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Storage
import androidx.compose.ui.platform.LocalContext
import com.telvolin.app.R

    /**
     * The top bar receives onInstall together with 3, and the bottom bar receives appInfo. Both
     * builders are created anew and invoked on each composition of their slot.
     */
    @Composable
    fun InstallationSummaryScreen(info: ContainerInfo, summary: String, appInfo: () -> Unit, onInstall: () -> Unit) {
        Scaffold(
            topBar = { ScreenActionLambda(3, onInstall)() },
            bottomBar = { InstallButtonContent2(appInfo)() },
            containerColor = Color.Transparent
        ) { paddingValues ->
            InstallationSummaryContent(paddingValues, summary, info)
        }
    }

    // Row with a leading visual, a small label and a value below it
    @Composable
    fun SummaryItem(label: String, value: String, leadingContent: @Composable () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
            leadingContent()
            // Weight 1f gives the text column all width left after the leading visual, so long
            // values such as paths wrap instead of pushing the icon out.
            Column(Modifier.weight(1f)) {
                // The label is dimmed by copying onSurfaceVariant at 60% alpha, so it reads as
                // secondary to the value below it.
                Text(text = label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f))
                Text(text = value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            }
        }
    }

    @Composable
    fun SummaryItemWithIcon(icon: ImageVector, label: String, value: String) {
        // Icons get no content description because the label text beside them already says what
        // the row holds.
        SummaryItem(label, value, leadingContent = {
            Icon(icon, contentDescription = null)
        })
    }

    @Composable
    fun SummaryItemWithPainter(label: String, value: String, painter: Painter) {
        SummaryItem(label, value, leadingContent = {
            Icon(painter = painter, contentDescription = null)
        })
    }

// The summary: tarball, name, hostname, where the rootfs goes, and the image size when there is one.
@Composable
fun InstallationSummaryContent(paddingValues: PaddingValues, summary: String, info: ContainerInfo) {
    val context = LocalContext.current
    // Scrolling is applied before the inner 24dp padding, so that padding scrolls with the items
    // while the scaffold padding stays fixed outside.
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        SummaryItemWithIcon(Icons.Default.Archive, context.getString(R.string.tarball_label), summary)
        SummaryItemWithIcon(Icons.Default.Badge, context.getString(R.string.container_name_label), info.name)
        SummaryItemWithIcon(Icons.Default.Dns, context.getString(R.string.hostname), info.hostname)
        SummaryItemWithIcon(Icons.Default.Folder, context.getString(R.string.install_location), info.rootfsPath)
        // Shows the size only when useSparseImage is true and sparseImageSizeGb is non-null. For
        // example, true with 8 gives sparse_image_yes formatted with 8, while false with 8, or
        // true with null, falls back to sparse_image_no.
        SummaryItemWithIcon(
            Icons.Default.Storage, context.getString(R.string.sparse_image_section),
            info.sparseImageSizeGb?.takeIf { info.useSparseImage }?.let { context.getString(R.string.sparse_image_yes, it) }
                ?: context.getString(R.string.sparse_image_no)
        )
    }
}
