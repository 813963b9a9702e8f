/*
 * Draws the 20 dp cloud-download icon for the repository button, with its accessibility label
 * taken from a string resource.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

@Composable
internal fun RepoFabIcon(context: Context) {
    // The label is resolved through the passed Context with getString, not through a Compose
    // resource lookup.
    Icon(
        imageVector     = Icons.Default.CloudDownload,
        contentDescription = context.getString(R.string.repo_fab_label),
        modifier        = Modifier.size(20.dp)
    )
}
