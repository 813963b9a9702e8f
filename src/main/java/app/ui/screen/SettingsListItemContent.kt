/*
 * Renders a settings list row whose headline, supporting text and leading icon come from helper
 * composables, and whose click sets the shared about flag to true.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun SettingsListItemContent(
    about: MutableState<Boolean?>,
    context: Context,
) {
    // A transparent container lets the background behind the list show through.
    val colors = ListItemDefaults.colors(containerColor = Color.Transparent)
    // FlagSetterAction with target 3 writes true into about on each tap; remember keeps one
    // instance across recompositions.
    val onClick = remember { FlagSetterAction(about, 3) }
    ListItem(
        headlineContent = { AboutTitle(context)() },
        supportingContent = {
            SearchClearAction(context, 6)()
        },
        leadingContent = { InfoIconLambda() },
        colors = colors,
        modifier = Modifier.clickable(onClick = onClick),
    )
}
