/*
 * Holds a reusable composable that draws the filled Delete icon at 18 dp, tinted with the theme's
 * error colour at 70% opacity. Its null content description makes accessibility services skip it.
 */
package app.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val DeleteIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.error.copy(alpha = 0.7f)
    )
}
