package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.telvolin.ContainerInfo

/**
 * Brief: Renders the container card wrapper.
 * Inputs: Context, selected ID state, and container data.
 * Outputs: Delegates to Surface with card content.
 */
@Composable
public fun LazyItemScope.ContainerItemCardContent(
    context: Context,
    selectedIdState: MutableState<String?>,
    container: ContainerInfo
) {
    // A full-width rounded card with a faint 1dp outline at 35% of outlineVariant's alpha.
    // ContainerItemCardBody runs during composition to build the content from the same context,
    // selection state and container.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)
        ),
        content = ContainerItemCardBody(context, selectedIdState, container)
    )
}
