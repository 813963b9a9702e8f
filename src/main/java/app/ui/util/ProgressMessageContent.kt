/*
 * Composable progress panel that centers three things in a padded column: a large loading
 * indicator in the primary color, the given message as a bold title, and a fixed please-wait hint.
 * Unlike the error views, it takes no Context. It reads the hint string from LocalContext during
 * composition, so it must be composed inside a tree that provides one.
 */
package app.ui.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class ProgressMessageContent(private val message: String) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            LoadingIndicator(
                size = LoadingIndicatorSize.Large,
                color = MaterialTheme.colorScheme.primary
            )

            // A 24dp gap separates the indicator from the title, which is wider than the 8dp gap
            // before the hint, so title and hint read as one group.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The hint uses onSurfaceVariant at 70% alpha in a smaller style, so it reads lighter
            // than the title above it.
            Text(
                text = LocalContext.current.getString(R.string.please_wait_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }
}
