package app.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.util.LoadingIndicator

/** The install screen's status mark: a check when done, an error mark on failure, else a spinner. */
@Composable
fun InstallStatusText(isComplete: Boolean, hasError: Boolean) {
    when {
        isComplete -> Icon(Icons.Default.CheckCircle, null, Modifier.size(72.dp), tint = MaterialTheme.colorScheme.primary)
        hasError -> Icon(Icons.Default.Error, null, Modifier.size(72.dp), tint = MaterialTheme.colorScheme.error)
        else -> LoadingIndicator(modifier = Modifier.size(72.dp), color = MaterialTheme.colorScheme.primary)
    }
}

/** The text of the install step in progress. */
@Composable
fun InstallStatusText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
}
