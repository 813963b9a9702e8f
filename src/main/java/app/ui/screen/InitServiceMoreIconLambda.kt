/*
 * Draws a centered three-dot overflow icon tinted onSurfaceVariant with no content description.
 * One shared instance is exposed through a JVM static field.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class InitServiceMoreIconLambda {
    @Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Box(contentAlignment = androidx.compose.ui.Alignment.Center) {
            androidx.compose.material3.Icon(imageVector = Icons.Default.MoreVert, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    companion object {
        @JvmField
        val instance = InitServiceMoreIconLambda()
    }
}
