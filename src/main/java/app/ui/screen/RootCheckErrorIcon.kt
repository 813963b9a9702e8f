/*
 * Supplies a reusable composable lambda that draws the filled error icon at 32 dp inside 12 dp
 * padding, tinted with the theme's error color.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A null contentDescription makes accessibility services treat the icon as decorative.
 */
val RootCheckErrorIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Error,
        contentDescription = null,
        modifier = Modifier
            .padding(12.dp)
            .size(32.dp),
        tint = MaterialTheme.colorScheme.error
    )
}
