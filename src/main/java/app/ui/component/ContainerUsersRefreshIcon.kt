/*
 * Draws a 20 dp refresh icon in the theme's on-surface-variant colour, labelled with the
 * refresh-users string, whose graphics layer block is a GraphicsLayerLambda built from the
 * refreshing state and 0.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

internal class ContainerUsersRefreshIcon(private val context: Context, private val isRefreshingState: State<Any>) {
    @Composable
    operator fun invoke() =
    Icon(
        Icons.Default.Refresh,
        context.getString(R.string.refresh_users),
        Modifier
            .size(20.dp)
            .graphicsLayer(remember(isRefreshingState) { GraphicsLayerLambda(isRefreshingState, 0) }),
        MaterialTheme.colorScheme.onSurfaceVariant
    )
}
