/*
 * Draws an 18 dp close icon centered in whatever space its caller gives it, dimmed when enabled is
 * false; because enabled is a constructor value, changing it means building a new instance.
 */
package app.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.telvolin.app.R

/**
 * Custom dialog close button content.
 */
class DialogCloseButtonContent(
    val enabled: Boolean
) {
    @Composable
    fun Content() {
        // fillMaxSize with center alignment keeps the fixed-size icon centered however large the
        // enclosing button or slot is.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The tint is onSurfaceVariant at alpha 1f when enabled and 0.38f otherwise; the
            // content description is read from string resources through the current Context, not
            // hard-coded.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = LocalContext.current.getString(R.string.close),
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (enabled) 1f else 0.38f)
            )
        }
    }
}
