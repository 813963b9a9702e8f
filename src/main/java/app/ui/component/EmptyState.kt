/*
 * Renders a centered placeholder screen made of an icon, a bold title and a dimmer secondary line
 * inside a vertically scrollable column. ErrorState and RootUnavailableState are thin wrappers
 * that fix the icon to the filled error icon and resolve their text from string resources before
 * delegating. Because subtitle defaults to description, wrappers can pass description and the
 * shared body still receives it.
 */
package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

// Callers name the second line description or subtitle.
@Composable
fun EmptyState(
    icon: ImageVector,
    title: String,
    description: String = "",
    modifier: Modifier = Modifier,
    subtitle: String = description
) {
    // The scroll keeps long text reachable on small screens. The padding comes after
    // verticalScroll, so it belongs to the scrolled content and moves with it.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and the title carries the meaning.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        // This line is shown even when subtitle is empty, and the 8dp spacer above it stays either
        // way.
        Text(
            text = subtitle,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A blank title or description falls back to a resource string. The ifEmpty lambdas run only for
 * empty input, so getString is called only when a default is needed.
 */
@Composable
fun ErrorState(
    title: String = "",
    description: String = "",
    modifier: Modifier = Modifier
) {
    // The context is read from the composition so the strings resolve against the current
    // configuration.
    val context = LocalContext.current
    EmptyState(
        icon = Icons.Filled.Error,
        title = title.ifEmpty { context.getString(R.string.backend_not_available) },
        description = description.ifEmpty { context.getString(R.string.backend_not_available_description) },
        modifier = modifier
    )
}

/**
 * Both texts are fixed resource strings; callers can change only the modifier.
 */
@Composable
fun RootUnavailableState(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    EmptyState(
        icon = Icons.Filled.Error,
        title = context.getString(R.string.root_access_not_available),
        description = context.getString(R.string.root_access_not_available_description),
        modifier = modifier
    )
}
